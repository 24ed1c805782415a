/* Stands in for a missing piece of the bundled IM SDK (com.netease.nimlib.rts.protocol.packet.request.tunnel.HangUpRequest), written
 * from its caller RtsCallController: ends a session. */
package com.netease.nimlib.rts.protocol.packet.request.tunnel;

import com.netease.nimlib.net.request.Request;

public class HangUpRequest extends Request {
    public final long sessionId;

    public HangUpRequest(long sessionId) {
        this.sessionId = sessionId;
    }
}
