/* Stands in for a missing piece of the bundled IM SDK (com.netease.nimlib.rts.RtsService), written from its
 * implementation RtsCallController: the signalling of real-time sessions. */
package com.netease.nimlib.rts;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.rts.constant.RTSTunType;
import com.netease.nimlib.sdk.rts.model.RTSNotifyOption;

import java.util.List;

public interface RtsService {
    AbortableFuture<RtsSession> createTun(List<RTSTunType> tunTypes, String account, RTSNotifyOption option);

    InvocationFuture<Void> accept(RtsSession session);

    InvocationFuture<Void> reject(RtsSession session);

    InvocationFuture<Void> hangUp(long sessionId);

    InvocationFuture<Void> sendControlCommand(long sessionId, byte feature, String control);

    InvocationFuture<KeepCallingNotifyResult> sendKeepCallingNotifyToIOS(RtsSession session);
}
