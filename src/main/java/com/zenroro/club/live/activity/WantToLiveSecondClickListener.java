package com.zenroro.club.live.activity;

import android.view.View;

/**
 * Passes the clicked view on to WantToLiveActivity.onNetworkCancel for the activity given to create.
 */
final class WantToLiveSecondClickListener implements View.OnClickListener {
    private final WantToLiveActivity activity;

    private WantToLiveSecondClickListener(WantToLiveActivity activity) {
        super();
        this.activity = activity;
    }

    public static View.OnClickListener create(WantToLiveActivity activity) {
        return new WantToLiveSecondClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        this.activity.onNetworkCancel(v);
    }
}
