// Stands in for the Qiniu upload SDK's Zone (com.qiniu.android.common): the upload host. Here every
// zone uploads to the upload path of the app server's stand-in.
package com.qiniu.android.common;

public class Zone {

    /** The zone the SDK picks by itself; here it means the app server's upload path. */
    public static final Zone httpAutoZone = new Zone(null);

    /** Full upload URL, or null for the app server's upload path. */
    final String upHost;

    public Zone(String upHost) {
        this.upHost = upHost;
    }

    public String upHost() {
        return upHost != null ? upHost
                : com.zenroro.club.common.config.ServerConfig.buildUrl("/qiniu/upload");
    }
}
