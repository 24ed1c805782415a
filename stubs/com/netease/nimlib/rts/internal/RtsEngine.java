/* Stands in for a missing piece of the bundled IM SDK (com.netease.nimlib.rts.internal.RtsEngine), written from its
 * implementation RtsEngineImpl: the data channel of a real-time session. */
package com.netease.nimlib.rts.internal;

public abstract class RtsEngine {
    /** Joins the channel of config; true when the login was started. */
    public abstract boolean login(RtsLoginConfig config);

    /** Joins the channel again after a disconnect. */
    public abstract boolean relogin();

    /** Sends len bytes of buffer to the member uid (0: to every other member). */
    public abstract boolean send(byte[] buffer, int len, long uid);

    public abstract void logout();

    public abstract void release();
}
