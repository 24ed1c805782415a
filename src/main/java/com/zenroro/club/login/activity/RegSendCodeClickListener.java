/*
 * Hands each click to the registration activity's onSendCodeClick, passing the clicked view.
 */
package com.zenroro.club.login.activity;

import android.view.View;

final class RegSendCodeClickListener implements View.OnClickListener {

    private final RegActivity activity;
    private RegSendCodeClickListener(RegActivity activity){
        this.activity = activity;
    }

    /**
     * Each call wraps the given activity in a new, separate listener instance.
     */
    public static View.OnClickListener create (RegActivity activity){
        return  new RegSendCodeClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onSendCodeClick(v);
    }
}
