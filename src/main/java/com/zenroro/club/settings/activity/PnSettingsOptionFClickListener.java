package com.zenroro.club.settings.activity;

import android.view.View;

/**
 * Forwards clicks to PnSettingsActivity.onScreenAccountsClick with the clicked view. create
 * returns a new instance on each call.
 */
final class PnSettingsOptionFClickListener implements View.OnClickListener {
    private final PnSettingsActivity activity;

    private PnSettingsOptionFClickListener(PnSettingsActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(PnSettingsActivity activity) {
        return new PnSettingsOptionFClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onScreenAccountsClick(view);
    }
}
