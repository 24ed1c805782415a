// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which needs its cloud and native code: a small in-process IM.
package com.netease.nimlib.sdk.uinfo.model;

import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

/** User data kept by the IM service. */
public interface NimUserInfo extends UserInfoProvider.UserInfo {
    String getSignature();

    String getExtension();
}
