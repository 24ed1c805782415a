/*
 * Forwards each click to RegActivity.onBackClick with the clicked view, so the handling logic
 * stays inside the activity.
 */
package com.zenroro.club.login.activity;

import android.view.View;

final class RegBackClickListener implements View.OnClickListener {

    private final RegActivity activity;

    private RegBackClickListener(RegActivity activity){
        this.activity=activity;
    }
    /**
     * This is the only way to build one, since the constructor is private.
     */
    public static View.OnClickListener create (RegActivity activity){
        return new RegBackClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onBackClick(v);
    }
}
