/*
 * Swaps the activity's username icon to the checked drawable when the watched view gains focus,
 * and back to the normal drawable when it loses focus.
 */
package com.zenroro.club.login.activity;

import android.view.View;

import com.zenroro.club.R;

class PhoneLoginUsernameFocusListener implements View.OnFocusChangeListener {
    final PhoneLoginActivity activity;

    PhoneLoginUsernameFocusListener(PhoneLoginActivity phoneLoginActivity) {
        this.activity=phoneLoginActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.usernameIcon.setImageResource(R.drawable.login_username_check);
        } else {
            activity.usernameIcon.setImageResource(R.drawable.login_username_normal);
        }
    }
}
