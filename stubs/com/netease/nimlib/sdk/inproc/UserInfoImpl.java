// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which needs its cloud and native code: a small in-process IM.
package com.netease.nimlib.sdk.inproc;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

/** User data the IM service holds for one account. */
final class UserInfoImpl implements NimUserInfo {
    private final String account;
    private final String name;
    private final String avatar;

    UserInfoImpl(String account, String name, String avatar) {
        this.account = account;
        this.name = name;
        this.avatar = avatar;
    }

    @Override
    public String getAccount() {
        return account;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    @Override
    public String getSignature() {
        return null;
    }

    @Override
    public String getExtension() {
        return null;
    }
}
