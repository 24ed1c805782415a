/*
 * Forwards a click to PnSettingsActivity.onVideoChatClick with the clicked view; the private
 * constructor leaves the static create method as the only way to build one.
 */
package com.zenroro.club.settings.activity;

import android.view.View;

final class PnSettingsVideoChatClickListener implements View.OnClickListener {
    private final PnSettingsActivity activity;

    private PnSettingsVideoChatClickListener(PnSettingsActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(PnSettingsActivity activity) {
        return new PnSettingsVideoChatClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onVideoChatClick(view);
    }
}
