// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which needs its cloud and native code: a small in-process IM.
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.InvocationFuture;

import java.util.List;

/** Friends and black list of the current account. Messages and calls from a blacked account are refused. */
public interface FriendService {
    boolean isInBlackList(String account);

    InvocationFuture<Void> addToBlackList(String account);

    InvocationFuture<Void> removeFromBlackList(String account);

    List<String> getBlackList();

    boolean isMyFriend(String account);

    List<String> getFriendAccounts();
}
