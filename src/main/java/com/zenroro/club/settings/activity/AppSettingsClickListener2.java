package com.zenroro.club.settings.activity;

import android.view.View;

/**
 * Cancel listener that forwards the clicked view to AppSettingsActivity.onClearCancelled.
 */
final class AppSettingsClickListener2 implements View.OnClickListener {
    private final AppSettingsActivity activity;

    private AppSettingsClickListener2(AppSettingsActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(AppSettingsActivity activity) {
        return new AppSettingsClickListener2(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onClearCancelled(view);
    }
}
