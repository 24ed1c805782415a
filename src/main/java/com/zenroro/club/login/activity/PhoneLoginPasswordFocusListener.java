/*
 * Swaps the activity's password icon to the checked drawable when the watched view gains focus,
 * and back to the normal drawable when it loses focus.
 */
package com.zenroro.club.login.activity;

import android.view.View;

import com.zenroro.club.R;

class PhoneLoginPasswordFocusListener implements View.OnFocusChangeListener {
    final PhoneLoginActivity activity;

    PhoneLoginPasswordFocusListener(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.passwordIcon.setImageResource(R.drawable.login_password_check);
        } else {
            activity.passwordIcon.setImageResource(R.drawable.login_password_normal);
        }
    }
}
