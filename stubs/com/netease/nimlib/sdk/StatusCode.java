// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which needs its cloud and native code: a small in-process IM.
package com.netease.nimlib.sdk;

/** Online status of the logged-in IM account. */
public enum StatusCode {
    INVALID, UNLOGIN, NET_BROKEN, CONNECTING, LOGINING, SYNCING, LOGINED,
    KICKOUT, KICK_BY_OTHER_CLIENT, FORBIDDEN, VER_ERROR, PWD_ERROR;

    /** True for the states after which the SDK does not log in again by itself (kicked, refused, wrong token). */
    public boolean wontAutoLogin() {
        return this == KICKOUT || this == KICK_BY_OTHER_CLIENT || this == FORBIDDEN
                || this == VER_ERROR || this == PWD_ERROR;
    }
}
