/* Stands in for a missing piece of the bundled IM SDK (com.netease.nimlib.rts.internal.net.user_info), written from
 * its caller RtsEngineImpl: a member of an RTS channel. */
package com.netease.nimlib.rts.internal.net;

public class user_info {
    public long clientid;
}
