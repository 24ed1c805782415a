/*
 * Click handler that dismisses whatever dialog LoginActivity's dialog field holds at click time.
 */
package com.zenroro.club.login.activity;

import android.view.View;

class LoginDismissListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginDismissListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
    }
}
