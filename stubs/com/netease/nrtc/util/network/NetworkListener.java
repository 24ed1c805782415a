/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.util.network.NetworkListener), written from its callers: hears network changes; the type NetworkMonitor reports is the network level of NetworkUtil. */
package com.netease.nrtc.util.network;

public interface NetworkListener {
    void onNetworkLevelChanged(int level);

    default void onNetworkType(int type) {
        onNetworkLevelChanged(type);
    }
}
