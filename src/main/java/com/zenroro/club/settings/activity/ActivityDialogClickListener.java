package com.zenroro.club.settings.activity;

import android.view.View;

import com.zenroro.club.base.ui.view.ButtonDialog;

/**
 * Routes the confirm button of a ButtonDialog to SettingsActivity.onLogoutConfirmed, passing
 * the dialog along with the clicked view.
 */
final class ActivityDialogClickListener implements View.OnClickListener {
    private final SettingsActivity activity;
    private final ButtonDialog dialog;

    private ActivityDialogClickListener(SettingsActivity activity, ButtonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(SettingsActivity activity, ButtonDialog dialog) {
        return new ActivityDialogClickListener(activity, dialog);
    }

    @Override
    public void onClick(View view) {
        activity.onLogoutConfirmed(dialog, view);
    }
}
