/*
 * Builds a click listener that holds one ButtonDialog. On click it hands that dialog and the
 * clicked view to the static ReportActivity.cancelDialog.
 */
package com.zenroro.club.my.activity;

import android.view.View;

import com.zenroro.club.base.ui.view.ButtonDialog;

final class ReportDialogDismissListener
    implements android.view.View.OnClickListener {
    private final ButtonDialog dialog;

    private ReportDialogDismissListener(ButtonDialog buttondialog) {
        dialog = buttondialog;
    }

    public static android.view.View.OnClickListener create(ButtonDialog buttondialog) {
        return new ReportDialogDismissListener(buttondialog);
    }

    @Override
    public void onClick(View view) {
        ReportActivity.cancelDialog(dialog, view);
    }
}
