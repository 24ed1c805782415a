/*
 * Click listener for the OK button of UpdatePasswordCallback's success dialog. It calls
 * dismissAndFinish, which closes the dialog, logs out and finishes the activity.
 */
package com.zenroro.club.login.activity;

import android.view.View;

final class UpdatePasswordOkListener implements View.OnClickListener {

    private final UpdatePasswordCallback callback;

    private UpdatePasswordOkListener(UpdatePasswordCallback callback) {
        this.callback = callback;
    }

    public static View.OnClickListener create(UpdatePasswordCallback callback) {
        return new UpdatePasswordOkListener(callback);
    }

    @Override
    public void onClick(View view) {
        callback.dismissAndFinish(view);
    }

}
