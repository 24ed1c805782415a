/* Stands in for a missing piece of the bundled IM SDK (com.netease.nimlib.rts.protocol.packet.request.tunnel.AnswerRequest), written
 * from its caller RtsCallController: the callee's answer to a session invitation. */
package com.netease.nimlib.rts.protocol.packet.request.tunnel;

import com.netease.nimlib.net.request.Request;

public class AnswerRequest extends Request {
    public final long sessionId;
    public final boolean accept;

    public AnswerRequest(long sessionId, boolean accept) {
        this.sessionId = sessionId;
        this.accept = accept;
    }
}
