/*
 * Confirms removal of one blacklist entry. A click asks the activity to remove the entry at the
 * stored adapter position, then dismisses the dialog.
 */
package com.zenroro.club.settings.activity;

import android.view.View;

import com.zenroro.club.base.ui.view.ButtonDialog;

class BlackListDismissClickListener implements View.OnClickListener {
    final BlackListActivity activity;
    final int position;
    final ButtonDialog dialog;

    BlackListDismissClickListener(BlackListActivity blackListActivity, int position, ButtonDialog dialog) {
        activity = blackListActivity;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.removeBlack(position);
        // The dialog closes without waiting for the removal reply.
        dialog.dismiss();
    }
}
