/*
 * Sends each click on to RegActivity.onResendCodeClick with the view that was clicked.
 */
package com.zenroro.club.login.activity;

import android.view.View;

final class RegResendCodeClickListener implements View.OnClickListener {
    private final RegActivity activity;

    private RegResendCodeClickListener(RegActivity activity){
        this.activity =activity;
    }

    /**
     * Builds a new listener on each call and exposes it only as View.OnClickListener.
     */
    public static View.OnClickListener create (RegActivity activity){
        return new RegResendCodeClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onResendCodeClick(v);
    }
}
