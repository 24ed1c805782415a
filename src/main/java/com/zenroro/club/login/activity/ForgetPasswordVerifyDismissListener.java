/*
 * Positive-button handler for ForgetPasswordVerifyCallback's error dialog. It reaches the activity
 * through that callback and dismisses the activity's current dialog.
 */
package com.zenroro.club.login.activity;

import android.view.View;

class ForgetPasswordVerifyDismissListener implements View.OnClickListener {

    final ForgetPasswordVerifyCallback callback;

    ForgetPasswordVerifyDismissListener(
            ForgetPasswordVerifyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.activity.dialog.dismiss();
    }
}
