/*
 * Resolves user profiles by account. Each lookup asks the IM SDK's user service first and keeps
 * any non-null answer in a concurrent map; the map is read only when the service returns nothing.
 * getUserInfoFromRemote fills the same map asynchronously, so a profile fetched once can still be
 * returned after the service stops answering for it. Display names build on that lookup; the alias
 * is always null, so in practice the name comes from the profile or the account.
 */
package com.netease.nim.uikit.cache;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * IM user profiles (name, avatar) by account, read from the IM user service and kept here once
 * fetched.
 */
public class NimUserInfoCache {
    private static final NimUserInfoCache instance = new NimUserInfoCache();
    private final Map<String, NimUserInfo> users = new ConcurrentHashMap<>();

    public static NimUserInfoCache getInstance() {
        return instance;
    }

    public NimUserInfo getUserInfo(String account) {
        if (account == null) {
            return null;
        }
        // The service is always queried first. The map is a fallback, not a shortcut, so a newer
        // service answer overwrites the stored one.
        NimUserInfo info = NIMClient.getService(UserService.class).getUserInfo(account);
        if (info != null) {
            users.put(account, info);
            return info;
        }
        // Null when the account has never been resolved before.
        return users.get(account);
    }

    /** The alias, else the nickname, else the account itself. */
    public String getUserDisplayName(String account) {
        String alias = getAlias(account);
        if (alias != null && alias.length() > 0) {
            return alias;
        }
        NimUserInfo info = getUserInfo(account);
        if (info != null && info.getName() != null && info.getName().length() > 0) {
            return info.getName();
        }
        // For example, account "1001" with no profile, or with an empty profile name, is shown as
        // "1001".
        return account;
    }

    public String getAlias(String account) {
        return null;
    }

    public List<NimUserInfo> getAllUsersOfMyFriend() {
        List<NimUserInfo> result = new ArrayList<>();
        List<String> friends = NIMClient.getService(FriendService.class).getFriendAccounts();
        if (friends == null) {
            // A null friend list yields an immutable empty list, while the normal path returns a
            // mutable one.
            return Collections.emptyList();
        }
        for (String account : friends) {
            // Friends with no profile from either the service or the map are skipped, so the
            // result can be shorter than the friend list.
            NimUserInfo info = getUserInfo(account);
            if (info != null) {
                result.add(info);
            }
        }
        return result;
    }

    public void getUserInfoFromRemote(final String account, final RequestCallback<NimUserInfo> callback) {
        List<String> accounts = new ArrayList<>();
        accounts.add(account);
        NIMClient.getService(UserService.class).fetchUserInfo(accounts).setCallback(new RequestCallback<List<NimUserInfo>>() {
            @Override
            public void onSuccess(List<NimUserInfo> list) {
                // Only the first entry is read because exactly one account was requested. An empty
                // or null list passes null to the caller's onSuccess.
                NimUserInfo info = list != null && !list.isEmpty() ? list.get(0) : null;
                if (info != null) {
                    users.put(account, info);
                }
                if (callback != null) {
                    callback.onSuccess(info);
                }
            }

            @Override
            public void onFailed(int code) {
                if (callback != null) {
                    callback.onFailed(code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                if (callback != null) {
                    callback.onException(exception);
                }
            }
        });
    }

    /**
     * Drops only the fallback profiles stored here; the service's own data is not touched.
     */
    public void clear() {
        users.clear();
    }
}
