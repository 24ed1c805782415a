/*
 * Click handler that dismisses whatever dialog UpdatePasswordActivity's dialog field holds at
 * click time; the activity stays open.
 */
package com.zenroro.club.login.activity;

import android.view.View;

class UpdatePasswordDismissListenerA implements View.OnClickListener {

    final UpdatePasswordActivity activity;

    UpdatePasswordDismissListenerA(UpdatePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
    }

}
