// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which needs its cloud and native code: a small in-process IM.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;

/** User data held by the IM service (filled through ImServer.putUserInfo). */
public interface UserService {
    NimUserInfo getUserInfo(String account);

    List<NimUserInfo> getUserInfoList(List<String> accounts);

    List<NimUserInfo> getAllUserInfo();

    InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts);
}
