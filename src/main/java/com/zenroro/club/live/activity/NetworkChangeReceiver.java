/*
 * Reacts to connectivity broadcasts. It caches the active network info on the activity, then
 * chooses what to do by network type.
 */
package com.zenroro.club.live.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.zenroro.club.R;
import com.zenroro.club.utils.AppUtils;
import com.zalrador.aka.ffmpeg.PlayerService;

class NetworkChangeReceiver extends BroadcastReceiver {

    final LiveActivity activity;

    NetworkChangeReceiver(LiveActivity liveActivity) {
        this.activity = liveActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored. The manager and info are read again on each broadcast, so the
        // activity's networkInfo holds the latest state.
        if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
            this.activity.connectivityManager = (ConnectivityManager) activity.getSystemService
                    (Context.CONNECTIVITY_SERVICE);
            this.activity.networkInfo = this.activity.connectivityManager.getActiveNetworkInfo();
            if (this.activity.networkInfo != null && this.activity.networkInfo.isAvailable()) {
                // The types are ConnectivityManager's: 1 is Wi-Fi and 9 is Ethernet, and both
                // restart playback when the player is OFFLINE. 0 is mobile data, which shows the
                // mobile data dialog without restarting. Any other type does nothing.
                if (this.activity.networkInfo.getType() == 1) {
                    if (PlayerService.mState == PlayerService.State.OFFLINE) {
                        this.activity.startPlayService();
                    }
                } else if (this.activity.networkInfo.getType() == 9) {
                    if (PlayerService.mState == PlayerService.State.OFFLINE) {
                        this.activity.startPlayService();
                    }
                } else if (this.activity.networkInfo.getType() == 0) {
                    this.activity.showMobileDataDialog();
                    if (PlayerService.mState == PlayerService.State.OFFLINE) {
                    }
                }
            } else {
                // With no active network, or one that is unavailable, a toast is shown and the
                // activity sends its offline command.
                AppUtils.showToast(context, this.activity.getString(R.string.fail_to_net));
                this.activity.sendOfflineCommand();
            }
        }
    }
}
