/*
 * Click handler that dismisses whatever dialog the activity's dialog field holds at click time;
 * the activity stays open.
 */
package com.zenroro.club.login.activity;

import android.view.View;

class ForgetPasswordDismissListenerG implements View.OnClickListener {

    final ForgetPasswordActivity activity;

    ForgetPasswordDismissListenerG(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }

}
