package com.netease.nim.uikit.contact;

import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

import java.util.List;

/**
 * The app's friends, as the UI kit's contact lists see them.
 */
public interface ContactProvider {
    List<UserInfoProvider.UserInfo> getUserInfoOfMyFriends();

    int getMyFriendsCount();

    String getUserDisplayName(String account);
}
