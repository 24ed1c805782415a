/*
 * Handles a button on a settings dialog by passing the dialog and the clicked view to the static
 * SettingsActivity.dismissDialog, so the listener holds no activity reference.
 */
package com.zenroro.club.settings.activity;

import android.view.View;

import com.zenroro.club.base.ui.view.ButtonDialog;

final class DialogClickListener implements View.OnClickListener {
    private final ButtonDialog dialog;

    private DialogClickListener(ButtonDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(ButtonDialog dialog) {
        return new DialogClickListener(dialog);
    }

    @Override
    public void onClick(View view) {
        SettingsActivity.dismissDialog(dialog, view);
    }
}
