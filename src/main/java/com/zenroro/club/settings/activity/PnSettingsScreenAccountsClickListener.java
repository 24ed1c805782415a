/*
 * Forwards a click to PnSettingsActivity.onScreenAccountsClick with the clicked view; the private
 * constructor leaves the static create method as the only way to build one.
 */
package com.zenroro.club.settings.activity;

import android.view.View;

final class PnSettingsScreenAccountsClickListener implements View.OnClickListener {
    private final PnSettingsActivity activity;

    private PnSettingsScreenAccountsClickListener(PnSettingsActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(PnSettingsActivity activity) {
        return new PnSettingsScreenAccountsClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onScreenAccountsClick(view);
    }
}
