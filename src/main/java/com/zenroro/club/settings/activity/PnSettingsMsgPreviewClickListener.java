/*
 * Forwards a click to PnSettingsActivity.onShowMsgPreviewClick with the clicked view; the private
 * constructor leaves the static create method as the only way to build one.
 */
package com.zenroro.club.settings.activity;

import android.view.View;

final class PnSettingsMsgPreviewClickListener implements View.OnClickListener {
    private final PnSettingsActivity activity;

    private PnSettingsMsgPreviewClickListener(PnSettingsActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(PnSettingsActivity activity) {
        return new PnSettingsMsgPreviewClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onShowMsgPreviewClick(view);
    }
}
