/*
 * Closes the ManagerActivity's shared dialog on click and does nothing else; the dialog field must
 * be set before any click.
 */
package com.zenroro.club.live.activity;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {

    final ManagerActivity activity;

    DismissDialogClickListener(ManagerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.dialog.dismiss();
    }
}
