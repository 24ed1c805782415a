package com.zenroro.club.live.activity;

import android.view.View;

/**
 * Passes the clicked view on to WantToLiveActivity.onCameraClick for the activity given to create.
 */
final class WantToLiveCameraClickListener implements View.OnClickListener {

    private final WantToLiveActivity activity;

    private WantToLiveCameraClickListener(WantToLiveActivity activity) {
        super();
        this.activity = activity;
    }

    public static View.OnClickListener create(WantToLiveActivity activity) {
        return new WantToLiveCameraClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        this.activity.onCameraClick(v);
    }
}
