package com.zenroro.club.bean.login;

import android.content.Context;

import com.zenroro.club.a.LoginDbHelper;
import com.zenroro.club.common.account.UserSession;

/**
 * The saved session of each login (love_club.db, UserLoginInfoTb), by openid.
 */
public class UserLoginInfoHelper {
	private static UserLoginInfoHelper instance;
	private final LoginDbHelper db;

	private UserLoginInfoHelper(Context context) {
		db = new LoginDbHelper(context);
	}

	public static synchronized UserLoginInfoHelper getInstance(Context context) {
		AppContextHolder.set(context);
		return getInstance();
	}

	public static synchronized UserLoginInfoHelper getInstance() {
		if (instance == null) {
			instance = new UserLoginInfoHelper(AppContextHolder.get());
		}
		return instance;
	}

	/** Fills the shared UserSession from the saved row; null when there is none (or no openid). */
	public UserSession getUserinfo(String openId) {
		if (openId == null) {
			return null;
		}
		return db.getUserLogin(openId);
	}

	public void saveUserInfo(UserSession session, String openId) {
		db.saveUserLogin(session, openId);
	}
}
