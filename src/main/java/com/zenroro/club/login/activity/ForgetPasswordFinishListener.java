/*
 * Click handler that closes the activity's current dialog and then finishes the activity, so the
 * screen closes right after the dialog.
 */
package com.zenroro.club.login.activity;

import android.view.View;

class ForgetPasswordFinishListener implements View.OnClickListener {

    final ForgetPasswordActivity activity;

    ForgetPasswordFinishListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        activity.finish();
    }

}
