/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.util.network.ConnectionInfo), written from its callers: a connected network. */
package com.netease.nrtc.util.network;

public class ConnectionInfo {
    public final int level;
    public final String name;

    public ConnectionInfo(int level, String name) {
        this.level = level;
        this.name = name;
    }

    @Override
    public String toString() {
        return name + "(level " + level + ")";
    }
}
