/*
 * Click listener for the OK button of UpdatePasswordCallback's failure dialog. It delegates to the
 * callback's dismissDialog, and the private constructor makes create the only factory.
 */
package com.zenroro.club.login.activity;

import android.view.View;

final class UpdatePasswordCancelListener implements View.OnClickListener {

    private final UpdatePasswordCallback callback;

    private UpdatePasswordCancelListener(UpdatePasswordCallback callback) {
        this.callback = callback;
    }

    public static View.OnClickListener create(UpdatePasswordCallback callback) {
        return new UpdatePasswordCancelListener(callback);
    }

    @Override
    public void onClick(View view) {
        callback.dismissDialog(view);
    }

}
