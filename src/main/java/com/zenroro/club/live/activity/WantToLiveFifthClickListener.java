package com.zenroro.club.live.activity;

import android.view.View;

/**
 * Passes the clicked view on to WantToLiveActivity.onCameraClick for the activity given to create.
 */
final class WantToLiveFifthClickListener implements View.OnClickListener {

    private final WantToLiveActivity activity;

    private WantToLiveFifthClickListener(WantToLiveActivity activity) {
        super();
        this.activity = activity;
    }

    public static View.OnClickListener create(WantToLiveActivity activity) {
        return new WantToLiveFifthClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        this.activity.onCameraClick(v);
    }
}
