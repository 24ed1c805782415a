/*
 * Forwards a click to PnSettingsActivity.onAudioChatClick with the clicked view; the private
 * constructor leaves the static create method as the only way to build one.
 */
package com.zenroro.club.settings.activity;

import android.view.View;

final class PnSettingsAudioChatClickListener implements View.OnClickListener {
    private final PnSettingsActivity activity;

    private PnSettingsAudioChatClickListener(PnSettingsActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(PnSettingsActivity activity) {
        return new PnSettingsAudioChatClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onAudioChatClick(view);
    }
}
