/*
 * Connects a view's click to the activity's exit-confirm handler: only create builds an instance,
 * and the stored activity is its only state.
 */
package com.zenroro.club.live.activity;

import android.view.View;

/**
 * Forwards the clicked view to WantToLiveActivity.onExitConfirm with the activity bound at
 * creation.
 */
final class WantToLiveExitConfirmClickListener implements View.OnClickListener {
    private final WantToLiveActivity activity;

    private WantToLiveExitConfirmClickListener(WantToLiveActivity activity) {
        super();
        this.activity = activity;
    }

    public static View.OnClickListener create(WantToLiveActivity activity) {
        return new WantToLiveExitConfirmClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        // Each click, repeats included, makes one call, and the view is passed through unchanged.
        this.activity.onExitConfirm(v);
    }
}
