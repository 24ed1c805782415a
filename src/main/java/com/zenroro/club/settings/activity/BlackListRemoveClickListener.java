/*
 * Handles a button on the blacklist removal dialog by passing the dialog and the clicked view to
 * the static BlackListActivity.dismissDialog, so no activity reference is kept.
 */
package com.zenroro.club.settings.activity;

import android.view.View;

import com.zenroro.club.base.ui.view.ButtonDialog;

final class BlackListRemoveClickListener implements View.OnClickListener {
    private final ButtonDialog dialog;

    private BlackListRemoveClickListener(ButtonDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(ButtonDialog dialog) {
        return new BlackListRemoveClickListener(dialog);
    }

    @Override
    public void onClick(View view) {
        BlackListActivity.dismissDialog(dialog, view);
    }
}
