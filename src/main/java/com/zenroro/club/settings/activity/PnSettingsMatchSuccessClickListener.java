/*
 * Forwards a click to PnSettingsActivity.onMatchSuccessClick with the clicked view; the private
 * constructor leaves the static create method as the only way to build one.
 */
package com.zenroro.club.settings.activity;

import android.view.View;

final class PnSettingsMatchSuccessClickListener implements View.OnClickListener {
    private final PnSettingsActivity activity;

    private PnSettingsMatchSuccessClickListener(PnSettingsActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(PnSettingsActivity activity) {
        return new PnSettingsMatchSuccessClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onMatchSuccessClick(view);
    }
}
