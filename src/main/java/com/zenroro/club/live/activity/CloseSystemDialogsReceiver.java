package com.zenroro.club.live.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The home key (or the recent-apps key) closes the system dialogs before the anchor screen goes to
 * the background: the room is re-entered when the screen comes back (WantToLiveActivity.onStart).
 */
class CloseSystemDialogsReceiver extends BroadcastReceiver {

    final WantToLiveActivity activity;

    CloseSystemDialogsReceiver(WantToLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            activity.reconnectOnStart = true;
        }
    }
}
