/* Stands in for a missing piece of the bundled IM SDK (com.netease.nimlib.rts.protocol.packet.request.tunnel.CreateTunRequest), written
 * from its caller RtsCallController: opens a session with the given tunnel types to the given accounts. */
package com.netease.nimlib.rts.protocol.packet.request.tunnel;

import com.netease.nimlib.net.request.Request;
import com.netease.nimlib.sdk.rts.model.RTSNotifyOption;

import java.util.List;

public class CreateTunRequest extends Request {
    public final List<Byte> tunTypes;
    public final List<String> toAccounts;
    public final RTSNotifyOption notifyOption;

    public CreateTunRequest(List<Byte> tunTypes, List<String> toAccounts, RTSNotifyOption notifyOption) {
        this.tunTypes = tunTypes;
        this.toAccounts = toAccounts;
        this.notifyOption = notifyOption;
    }
}
