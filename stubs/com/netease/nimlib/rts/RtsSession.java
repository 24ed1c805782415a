/* Stands in for a missing piece of the bundled IM SDK (com.netease.nimlib.rts.RtsSession), written from its caller
 * RtsCallController: one real-time session. */
package com.netease.nimlib.rts;

import com.netease.nimlib.sdk.rts.model.RTSNotifyOption;

public class RtsSession {
    public long sessionId;
    /** the push options the session was opened with, repeated in keep-calling notices */
    public RTSNotifyOption pushConfig;
}
