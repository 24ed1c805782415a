// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which needs its cloud and native code: a small in-process IM.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;

/** Log in and out. A wrong account/token pair fails with code 302. */
public interface AuthService {
    AbortableFuture<LoginInfo> login(LoginInfo info);

    void logout();
}
