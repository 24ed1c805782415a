package com.zenroro.club.live.activity;

import android.view.View;

/**
 * Passes the clicked view on to WantToLiveActivity.onNetworkCancel for the activity given to create.
 */
final class WantToLiveNetworkCancelClickListener implements View.OnClickListener {
    private final WantToLiveActivity activity;

    private WantToLiveNetworkCancelClickListener(WantToLiveActivity activity) {
        super();
        this.activity = activity;
    }

    public static View.OnClickListener create(WantToLiveActivity activity) {
        return new WantToLiveNetworkCancelClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        this.activity.onNetworkCancel(v);
    }
}
