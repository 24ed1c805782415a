/*
 * Reads the friend accounts from the IM SDK's friend service on every call, so nothing is stored
 * here. The count treats a null list as zero friends.
 */
package com.netease.nim.uikit.cache;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;

import java.util.List;

/**
 * The IM friend list of the logged-in account.
 */
public class FriendDataCache {
    private static final FriendDataCache instance = new FriendDataCache();

    public static FriendDataCache getInstance() {
        return instance;
    }

    public List<String> getMyFriendAccounts() {
        return NIMClient.getService(FriendService.class).getFriendAccounts();
    }

    public int getMyFriendCounts() {
        List<String> friends = getMyFriendAccounts();
        return friends == null ? 0 : friends.size();
    }
}
