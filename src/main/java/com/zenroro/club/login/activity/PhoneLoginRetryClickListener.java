/*
 * Closes the activity's current dialog. It reaches the activity through the
 * PhoneLoginSuccessCallback that built the dialog instead of holding the activity itself.
 */
package com.zenroro.club.login.activity;

import android.view.View;

class PhoneLoginRetryClickListener implements View.OnClickListener {
    final PhoneLoginSuccessCallback parent;
    PhoneLoginRetryClickListener(PhoneLoginSuccessCallback phoneLoginSuccessCallback) {
        this.parent = phoneLoginSuccessCallback;
    }

    public void onClick(View paramView)   {
        parent.activity.dialog.dismiss();
    }
}
