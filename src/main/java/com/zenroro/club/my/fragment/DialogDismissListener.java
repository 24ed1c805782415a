/*
 * Click listener that closes the ButtonDialog it was created with by calling
 * MyFragment.dismissDialog. MyFragment uses it as the positive button of its withdrawal prompt.
 */
package com.zenroro.club.my.fragment;

import android.view.View;

import com.zenroro.club.base.ui.view.ButtonDialog;

final class DialogDismissListener implements View.OnClickListener{

    private final ButtonDialog dialog;

    private DialogDismissListener(ButtonDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(ButtonDialog dialog) {
        return new DialogDismissListener(dialog);
    }

    @Override
    public void onClick(View v) {
        MyFragment.dismissDialog(dialog, v);
    }
}
