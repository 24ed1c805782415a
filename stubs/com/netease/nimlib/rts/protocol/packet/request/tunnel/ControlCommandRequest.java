/* Stands in for a missing piece of the bundled IM SDK (com.netease.nimlib.rts.protocol.packet.request.tunnel.ControlCommandRequest), written
 * from its caller RtsCallController: a control string for the other side of a session. */
package com.netease.nimlib.rts.protocol.packet.request.tunnel;

import com.netease.nimlib.net.request.Request;

public class ControlCommandRequest extends Request {
    public final long sessionId;
    public final byte feature;
    public final String control;

    public ControlCommandRequest(long sessionId, byte feature, String control) {
        this.sessionId = sessionId;
        this.feature = feature;
        this.control = control;
    }
}
