/* Stands in for a missing piece of the bundled IM SDK (com.netease.nimlib.rts.protocol.packet.request.tunnel.KeepCallingNotifyRequest), written
 * from its caller RtsCallController: repeats an invitation's push to a callee that has not answered. */
package com.netease.nimlib.rts.protocol.packet.request.tunnel;

import com.netease.nimlib.net.request.Request;
import com.netease.nimlib.sdk.rts.model.RTSNotifyOption;

public class KeepCallingNotifyRequest extends Request {
    public final RTSNotifyOption pushConfig;
    public final long sessionId;

    public KeepCallingNotifyRequest(RTSNotifyOption pushConfig, long sessionId) {
        this.pushConfig = pushConfig;
        this.sessionId = sessionId;
    }
}
