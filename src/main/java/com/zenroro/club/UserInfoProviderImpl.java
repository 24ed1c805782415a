/*
 * Answers the NIM SDK's user-info queries from the local NIM caches. It looks up profiles and
 * avatars, starts a remote fetch on a cache miss, and picks the sender name used in message
 * notifications.
 */
package com.zenroro.club;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.netease.nim.uikit.ImageLoaderKit;
import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nim.uikit.cache.TeamDataCache;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

class UserInfoProviderImpl implements UserInfoProvider {
	final LoveClubApplication application;

	UserInfoProviderImpl(LoveClubApplication application) {
		this.application = application;
	}

	@Override
	public UserInfo getUserInfo(String account) {
		// On a cache miss the profile is requested from the server with no callback, and null is
		// returned for this call.
		NimUserInfo user = NimUserInfoCache.getInstance().getUserInfo(account);
		if (user == null) {
			NimUserInfoCache.getInstance().getUserInfoFromRemote(account, null);
		}
		return user;
	}

	@Override
	public int getDefaultIconResId() {
		return R.drawable.default_newblogfaceico;
	}

	@Override
	public Bitmap getTeamIcon(String teamId) {
		return null;
	}

	@Override
	public Bitmap getAvatarForMessageNotifier(String account) {
		// 从缓存里拿头像
		UserInfo user = getUserInfo(account);
		// Only an already cached notification bitmap is used; an unknown user gives null.
		return (user != null) ? ImageLoaderKit.getNotificationBitmapFromCache(user.getAvatar()) : null;
	}

	@Override
	public String getDisplayNameForMessageNotifier(String account, String sessionId, SessionTypeEnum sessionType) {
		// One-to-one sessions use the alias; team sessions use the team nickname, falling back to
		// the alias; other session types keep nick null.
		String nick = null;
		if (sessionType == SessionTypeEnum.P2P) {
			nick = NimUserInfoCache.getInstance().getAlias(account);
		} else if (sessionType == SessionTypeEnum.Team) {
			nick = TeamDataCache.getInstance().getTeamNick(sessionId, account);
			if (TextUtils.isEmpty(nick)) {
				nick = NimUserInfoCache.getInstance().getAlias(account);
			}
		}
		// 返回null，交给sdk处理
		if (TextUtils.isEmpty(nick)) {
			return null;
		}

		return nick;
	}

}
