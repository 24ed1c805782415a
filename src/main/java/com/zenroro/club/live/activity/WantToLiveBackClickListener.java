/*
 * Adapts WantToLiveActivity.onBackClicked to the View.OnClickListener interface. The private
 * constructor leaves create as the only way to build one, and each instance stays tied to a single
 * activity.
 */
package com.zenroro.club.live.activity;

import android.view.View;

/**
 * Forwards the clicked view to WantToLiveActivity.onBackClicked with the activity bound at
 * creation.
 */
final class WantToLiveBackClickListener implements View.OnClickListener {
    private final WantToLiveActivity activity;

    private WantToLiveBackClickListener(WantToLiveActivity activity) {
        super();
        this.activity = activity;
    }

    public static View.OnClickListener create(WantToLiveActivity activity) {
        return new WantToLiveBackClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackClicked(v);
    }
}
