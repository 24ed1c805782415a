/*
 * Handles the exit click on the network-error dialog: it dismisses the dialog, sets exitRequested,
 * then finishes WantToLiveActivity.
 */
package com.zenroro.club.live.activity;

import android.view.View;

class DismissExitClickListener
        implements android.view.View.OnClickListener {

    final WantToLiveActivity activity;

    DismissExitClickListener(WantToLiveActivity wantToLiveActivity) {
        activity = wantToLiveActivity;
    }

    @Override
    public void onClick(View view) {
        activity.networkErrorDialog.dismiss();
        activity.exitRequested = true;
        activity.finish();
    }
}
