/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.util.network.NetworkCallback), written from its callers: what NetworkReceiver reports. */
package com.netease.nrtc.util.network;

public interface NetworkCallback {
    void onNetworkType(int type);

    void onNetworkDisconnect(long networkHandle);

    void onNetworkConnect(ConnectionInfo info);
}
