/* Stands in for a missing piece of the bundled IM SDK (com.netease.nimlib.rts.signal.CreateTunFuture), written from its
 * caller RtsCallController.createTun: the pending answer to a session invitation. The answer of the request's
 * transaction (200 with the RtsSession, else a code) reaches the callback on the main thread; abort drops it. */
package com.netease.nimlib.rts.signal;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.rts.RtsSession;
import com.netease.nimlib.rts.protocol.packet.request.tunnel.CreateTunRequest;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;

final class CreateTunFuture implements AbortableFuture<RtsSession> {
    private final RtsCallController service;
    private final CreateTunRequest request;
    private volatile boolean aborted;

    CreateTunFuture(RtsCallController service, CreateTunRequest sent, CreateTunRequest request) {
        this.service = service;
        this.request = request;
    }

    @Override
    public void setCallback(final RequestCallback<RtsSession> callback) {
        if (callback == null || request.transaction == null) {
            return;
        }
        request.transaction.setListener((code, result) -> new Handler(Looper.getMainLooper()).post(() -> {
            if (aborted) {
                return;
            }
            if (code == 200 && result instanceof RtsSession) {
                callback.onSuccess((RtsSession) result);
            } else {
                callback.onFailed(code);
            }
        }));
    }

    /** Gives up waiting; true when the answer had not come yet. */
    @Override
    public boolean abort() {
        boolean pending = request.transaction != null && !request.transaction.isAnswered();
        aborted = true;
        return pending;
    }
}
