/*
 * Closes whichever dialog the activity's dialog field holds at the moment the attached view is
 * clicked.
 */
package com.zenroro.club.login.activity;

import android.view.View;

class PhoneLoginRetryListener implements View.OnClickListener {
    final PhoneLoginActivity activity;

    PhoneLoginRetryListener(PhoneLoginActivity phoneLoginActivity) {
        this.activity =phoneLoginActivity;
    }

    public void onClick(View paramView) {
        activity.dialog.dismiss();
    }
}
