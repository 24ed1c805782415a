package com.zenroro.club.live.activity;

import android.view.View;

/**
 * Passes the clicked view on to WantToLiveActivity.onExitCancel for the activity given to create.
 */
final class WantToLiveExitCancelClickListener implements View.OnClickListener {

    private final WantToLiveActivity activity;

    private WantToLiveExitCancelClickListener(WantToLiveActivity activity) {
        super();
        this.activity = activity;
    }

    public static View.OnClickListener create(WantToLiveActivity activity) {
        return new WantToLiveExitCancelClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        this.activity.onExitCancel(v);
    }
}
