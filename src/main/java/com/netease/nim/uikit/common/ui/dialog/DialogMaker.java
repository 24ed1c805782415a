/*
 * Keeps at most one progress dialog, in a static field. Showing a new dialog first dismisses the
 * current one. The field is set to null whenever a dialog is dismissed or cannot be shown, so
 * isShowing reports only a dialog this class still holds.
 */
package com.netease.nim.uikit.common.ui.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One progress dialog at a time.
 */
public class DialogMaker {
    private static ProgressDialog dialog;

    public static void showProgressDialog(Context context, String message) {
        dismissProgressDialog();
        try {
            dialog = new ProgressDialog(context);
            dialog.setMessage(message != null ? message : "请稍候…");
            dialog.setCancelable(true);
            dialog.show();
        } catch (RuntimeException e) {
            // not an activity context: no dialog
            dialog = null;
        }
    }

    public static void dismissProgressDialog() {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (RuntimeException ignored) {
            }
            dialog = null;
        }
    }

    public static boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
