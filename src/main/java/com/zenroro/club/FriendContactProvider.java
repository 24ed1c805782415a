/*
 * Answers the chat UI kit's contact queries (friend list, friend count, display name) by reading
 * the NIM user and friend caches directly.
 */
package com.zenroro.club;

import com.netease.nim.uikit.cache.FriendDataCache;
import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nim.uikit.contact.ContactProvider;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider.UserInfo;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;

class FriendContactProvider implements ContactProvider {

	final LoveClubApplication application;

	FriendContactProvider(LoveClubApplication application) {
		this.application = application;
	}

	@Override
	public List<UserInfo> getUserInfoOfMyFriends() {
		List<NimUserInfo> nimUsers = NimUserInfoCache.getInstance().getAllUsersOfMyFriend();
		// Copies the cached friends into a new list sized to match, so an empty cache yields an
		// empty list rather than null.
		List<UserInfo> users = new ArrayList<UserInfo>(nimUsers.size());
		if (!nimUsers.isEmpty()) {
			users.addAll(nimUsers);
		}
		return users;
	}

	@Override
	public int getMyFriendsCount() {
		// Count comes from the friend cache, not the size of the user list.
		return FriendDataCache.getInstance().getMyFriendCounts();
	}

	@Override
	public String getUserDisplayName(String account) {
		return NimUserInfoCache.getInstance().getUserDisplayName(account);
	}

}
