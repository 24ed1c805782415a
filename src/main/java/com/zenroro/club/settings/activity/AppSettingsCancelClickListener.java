/*
 * Keeps one activity reference for the listener's life; each click hands the clicked view to the
 * activity and does nothing else.
 */
package com.zenroro.club.settings.activity;

import android.view.View;

/**
 * Cancel listener that forwards the clicked view to AppSettingsActivity.onClearCancelled.
 */
final class AppSettingsCancelClickListener implements View.OnClickListener {
    private final AppSettingsActivity activity;

    private AppSettingsCancelClickListener(AppSettingsActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call returns a new listener, and the private constructor makes this the only way to
     * build one.
     */
    public static View.OnClickListener create(AppSettingsActivity activity) {
        return new AppSettingsCancelClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onClearCancelled(view);
    }
}
