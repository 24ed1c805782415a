/*
 * Connects a view's click to the activity's pick-option handler: only create builds an instance,
 * since the constructor is private, and onClick makes one call per click.
 */
package com.zenroro.club.live.activity;

import android.view.View;

/**
 * Forwards the clicked view to WantToLiveActivity.onPickOptionClick with the activity bound at
 * creation.
 */
final class WantToLivePickOptionClickListener implements View.OnClickListener {

    private final WantToLiveActivity activity;

    private WantToLivePickOptionClickListener(WantToLiveActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Returns a new listener on every call, typed as the plain interface.
     */
    public static View.OnClickListener create(WantToLiveActivity activity) {
        return new WantToLivePickOptionClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        this.activity.onPickOptionClick(v);
    }
}
