package com.zenroro.club.live.activity;

import android.view.View;

/**
 * Forwards the clicked view to WantToLiveActivity.onPickOptionClick with the activity bound at
 * creation.
 */
final class WantToLiveFirstClickListener implements View.OnClickListener {

    private final WantToLiveActivity activity;

    private WantToLiveFirstClickListener(WantToLiveActivity activity) {
        super();
        this.activity = activity;
    }

    public static View.OnClickListener create(WantToLiveActivity activity) {
        return new WantToLiveFirstClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        this.activity.onPickOptionClick(v);
    }
}
