/*
 * Passes each click straight to RegActivity.onNextClick along with the clicked view, and holds no
 * state besides the activity.
 */
package com.zenroro.club.login.activity;

import android.view.View;

final class RegNextClickListener implements View.OnClickListener {
    private final RegActivity activity;

    private RegNextClickListener(RegActivity activity){
        this.activity =activity;
    }

    /**
     * Creates a new instance on each call.
     */
    public static View.OnClickListener create (RegActivity activity){
        return new RegNextClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onNextClick(v);
    }
}
