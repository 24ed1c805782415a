/*
 * Click handler that dismisses whatever dialog the activity's dialog field holds at click time;
 * the activity stays open.
 */
package com.zenroro.club.login.activity;

import android.view.View;

class ForgetPasswordDismissListenerF implements View.OnClickListener {

    final ForgetPasswordActivity activity;

    ForgetPasswordDismissListenerF(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }

}
