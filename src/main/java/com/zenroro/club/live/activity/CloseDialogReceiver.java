package com.zenroro.club.live.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * System dialogs closing (home key, recent apps): the room's keyboard is put away so it is not
 * left open over the room when the viewer comes back.
 */
class CloseDialogReceiver extends BroadcastReceiver {
    final LiveActivity activity;

    CloseDialogReceiver(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction()) && activity.masterContainer != null) {
            activity.masterContainer.hideKeyboard();
        }
    }
}
