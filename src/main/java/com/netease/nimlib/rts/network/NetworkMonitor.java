/*
 * Holds the receiver together with the listener and the connected and networkType state that
 * NetworkChangeReceiver reads and updates on each connectivity broadcast.
 */
package com.netease.nimlib.rts.network;

import android.content.BroadcastReceiver;
import android.content.Context;

public final class NetworkMonitor {
	public BroadcastReceiver receiver;
	public Context context;
    NetworkChangeListener listener;
	public boolean connected;
	public int networkType;
    public boolean active = false;
    public NetworkMonitor(Context context, NetworkChangeListener listener) {
        this.receiver = new NetworkChangeReceiver(this);
		this.context = context;
		this.listener = listener;
    }
}
