/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.util.network.NetworkReceiver), written from its callers: registers for connectivity broadcasts on construction and reports the network level, connects and disconnects. */
package com.netease.nrtc.util.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Registers for connectivity broadcasts as soon as it is constructed. Each broadcast reports
 * either a connect or a disconnect with handle 0, and reports the network type only when the level
 * differs from the last one seen. This code never sets networkCallback or requestCallback.
 */
public class NetworkReceiver extends BroadcastReceiver {
    /** Releases platform network callbacks. */
    public static class ConnectivityDelegate {
        private final ConnectivityManager manager;

        ConnectivityDelegate(Context context) {
            manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }

        public void releaseCallback(ConnectivityManager.NetworkCallback callback) {
            if (manager != null) {
                manager.unregisterNetworkCallback(callback);
            }
        }
    }

    final NetworkCallback callback;
    public ConnectivityManager.NetworkCallback networkCallback;
    public ConnectivityManager.NetworkCallback requestCallback;
    public final ConnectivityDelegate connectivityDelegate;
    public boolean registered;
    public final Context context;
    private int lastLevel = -1;

    public NetworkReceiver(NetworkCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
        this.connectivityDelegate = new ConnectivityDelegate(context);
        context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        registered = true;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        int level = NetworkUtil.getNetworkLevel(context);
        if (info != null && info.isConnected()) {
            callback.onNetworkConnect(new ConnectionInfo(level, info.getTypeName()));
        } else {
            callback.onNetworkDisconnect(0);
        }
        if (level != lastLevel) {
            lastLevel = level;
            callback.onNetworkType(level);
        }
    }
}
