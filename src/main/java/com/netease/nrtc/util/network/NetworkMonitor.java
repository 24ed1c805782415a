/*
 * Tracks the device's network type and passes changes to registered listeners. Listeners live in a
 * set on the static instance, which must be assigned before addListener or removeListener run,
 * since both dereference it. setMonitoring(true) creates a NetworkReceiver whose callback records
 * the latest type and notifies a snapshot of listeners. setMonitoring(false) releases the
 * receiver's connectivity callbacks, unregisters it if registered, and drops it.
 */
package com.netease.nrtc.util.network;

import android.content.Context;

import com.netease.nrtc.trace.OrcTrace;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class NetworkMonitor {
    /**
     * Not assigned in this class; callers set it.
     */
    public static NetworkMonitor instance;

    final Set listeners;
    private final Context context;
    private NetworkReceiver receiver;
    /**
     * Last type reported by the receiver, 0 until the first callback.
     */
    int networkType = 0;

    public NetworkMonitor(Context context) {
        // Uses the application context, or the given context when that is null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.listeners = new HashSet();
    }

    public static void addListener(NetworkListener listener) {
        synchronized (instance.listeners) {
            instance.listeners.add(listener);
        }
    }

    public static void removeListener(NetworkListener listener) {
        synchronized (instance.listeners) {
            instance.listeners.remove(listener);
        }
    }

    public final void setMonitoring(boolean enable) {
        if (!enable) {
            if (receiver != null) {
                if (receiver.networkCallback != null) {
                    receiver.connectivityDelegate.releaseCallback(receiver.networkCallback);
                }
                if (receiver.requestCallback != null) {
                    receiver.connectivityDelegate.releaseCallback(receiver.requestCallback);
                }
                if (receiver.registered) {
                    // The flag is cleared first so the receiver is not unregistered twice.
                    receiver.registered = false;
                    receiver.context.unregisterReceiver(receiver);
                }
                receiver = null;
            }
        } else if (receiver == null) {
            receiver = new NetworkReceiver(new NetworkCallback() {
                @Override
                public final void onNetworkType(int type) {
                    networkType = type;

                    Set snapshot;
                    synchronized (listeners) {
                        // The copy is made under the lock, so listeners may add or remove
                        // themselves during notification. Callbacks also run outside the lock.
                        snapshot = new HashSet(listeners);
                    }
                    for (Iterator it = snapshot.iterator(); it.hasNext(); ) {
                        ((NetworkListener) it.next()).onNetworkType(type);
                    }
                }

                @Override
                public final void onNetworkDisconnect(long l) {
                    // Disconnects and connects are only logged; listeners hear only type changes.
                    OrcTrace.a("NetworkMonitor_J", "onNetworkDisconnect: " + l);
                }

                @Override
                public final void onNetworkConnect(ConnectionInfo info) {
                    OrcTrace.a("NetworkMonitor_J", "onNetworkConnect: " + info.toString());
                }
            }, context);
        }
    }


}
