/*
 * Handles connectivity broadcasts for a NetworkMonitor, calling its listener and updating the
 * connected and networkType fields it shares with that monitor.
 */
package com.netease.nimlib.rts.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

final class NetworkChangeReceiver extends BroadcastReceiver {

    final NetworkMonitor monitor;

    NetworkChangeReceiver(NetworkMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        ConnectivityManager cmg = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            NetworkInfo info = cmg.getActiveNetworkInfo();
            boolean connected = info != null && info.isConnected();
            if(connected) {
                int nt = info.getType();
                if(monitor.networkType == nt) {
                    if((null != monitor.listener) && !monitor.connected) {
                        monitor.listener.onNetworkAvailable();
                    }
                } else {
                    if(null != monitor.listener) {
                        monitor.listener.onNetworkAvailable();
                    }
                }
                monitor.networkType = nt;
            } else if (null != monitor.listener) {
                monitor.listener.onNetworkLost();
            }
            monitor.connected = connected;
        }
    }
}
