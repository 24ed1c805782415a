package com.zenroro.club.msg.fragment;

import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nim.uikit.cache.ToUserCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.zenroro.club.msg.fragment.prefs.ImPrefs;
import com.zenroro.club.msg.fragment.session.CallManager;

/**
 * IM logout: the IM session ends, the stored IM token, the account, the chat peer and the call
 * state are cleared. logout, logout2 and onLogout are the same action under the names callers use.
 */
public class LogoutHelper {
    public static void logout() {
        NIMClient.getService(AuthService.class).logout();
        if (MsgConfig.getContext() != null) {
            ImPrefs.setImToken(null);
        }
        MsgConfig.setAccount(null);
        ToUserCache.getInstance().clearCache();
        NimUserInfoCache.getInstance().clear();
        CallManager.getInstance().closeSession();
    }

    public static void logout2() {
        logout();
    }

    public static void onLogout() {
        logout();
    }
}
