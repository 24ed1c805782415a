/* Stands in for a missing piece of the bundled IM SDK (com.netease.nimlib.rts.internal.RtsLoginConfig), written from
 * its caller RtsEngineImpl: where and as whom a session's data channel logs in. */
package com.netease.nimlib.rts.internal;

import java.util.List;

public class RtsLoginConfig {
    /** the member's id in the channel */
    public String id;
    /** relay servers, tried in turn */
    public List<String> turnAddrs;
    /** proxies; when present they are tried first, each with the first relay */
    public List<String> proxyAddrs;
    public long channel;
    public String encryptToken;
    public int encryptType;
    public boolean supportRecord;

    public static boolean hasProxy(RtsLoginConfig config) {
        return config.proxyAddrs != null && !config.proxyAddrs.isEmpty();
    }

    /** How many servers a login may try: the proxies when there are any, else the relays. */
    public static int getServerCount(RtsLoginConfig config) {
        if (hasProxy(config)) {
            return config.proxyAddrs.size();
        }
        return config.turnAddrs == null ? 0 : config.turnAddrs.size();
    }
}
