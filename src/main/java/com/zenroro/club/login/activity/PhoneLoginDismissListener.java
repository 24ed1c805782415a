/*
 * Closes whichever dialog the activity's dialog field holds when the attached view is clicked.
 */
package com.zenroro.club.login.activity;

import android.view.View;

class PhoneLoginDismissListener implements View.OnClickListener {
        final PhoneLoginActivity activity;

    PhoneLoginDismissListener(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
