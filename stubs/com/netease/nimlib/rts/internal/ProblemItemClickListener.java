/* Stands in for a missing piece of the bundled IM SDK (com.netease.nimlib.rts.internal.ProblemItemClickListener; the
 * name is as the code gives it), written from its caller RtsEngineImpl: what the session layer hears from a data
 * channel. */
package com.netease.nimlib.rts.internal;

public interface ProblemItemClickListener {
    void onError(int code);

    void onUserLeave(long uid, int code);

    /** The network layer's login answer when it is not a retry (101) that another server can still take. */
    void onLoginFailed(int code, String fileName);

    void onUserJoin(long uid);

    void onReceiveData(byte[] data, int len, long uid);

    void onConnected();

    void onDisconnected();
}
