package com.zenroro.club.live.activity;

import android.view.View;

/**
 * Forwards the clicked view to WantToLiveActivity.onExitConfirm with the activity bound at
 * creation.
 */
final class WantToLiveSeventhClickListener implements View.OnClickListener {
    private final WantToLiveActivity activity;

    private WantToLiveSeventhClickListener(WantToLiveActivity activity) {
        super();
        this.activity = activity;
    }

    public static View.OnClickListener create(WantToLiveActivity activity) {
        return new WantToLiveSeventhClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        this.activity.onExitConfirm(v);
    }
}
