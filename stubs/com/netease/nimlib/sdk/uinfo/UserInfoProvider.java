// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which needs its cloud and native code: a small in-process IM.
package com.netease.nimlib.sdk.uinfo;

import android.graphics.Bitmap;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/** Supplied by the app (SDKOptions.userInfoProvider): names and avatars for notifications. */
public interface UserInfoProvider {

    /** Basic user data. */
    interface UserInfo {
        String getAccount();

        String getName();

        String getAvatar();
    }

    UserInfo getUserInfo(String account);

    int getDefaultIconResId();

    Bitmap getTeamIcon(String teamId);

    Bitmap getAvatarForMessageNotifier(String account);

    String getDisplayNameForMessageNotifier(String account, String sessionId, SessionTypeEnum sessionType);
}
