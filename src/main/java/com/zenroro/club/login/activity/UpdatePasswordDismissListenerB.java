/*
 * Click handler that dismisses whatever dialog UpdatePasswordActivity's dialog field holds at
 * click time; the activity stays open.
 */
package com.zenroro.club.login.activity;

import android.view.View;

class UpdatePasswordDismissListenerB implements View.OnClickListener {

    final UpdatePasswordActivity activity;

    UpdatePasswordDismissListenerB(UpdatePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }

}
