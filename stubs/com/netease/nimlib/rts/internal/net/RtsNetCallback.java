/* Stands in for a missing piece of the bundled IM SDK (com.netease.nimlib.rts.internal.net.RtsNetCallback), written
 * from its implementation RtsEngineImpl: the callbacks of the RTS network layer. */
package com.netease.nimlib.rts.internal.net;

public interface RtsNetCallback {
    void onError(int code);

    void onUserLeave(long uid, int code);

    void onLogin(auth_result result);

    void onUserJoin(user_info userInfo);

    void onReceiveData(byte[] data, int len, long uid);

    void onConnected();

    void onDisconnected();
}
