package com.zenroro.club.bean.login;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenroro.club.a.LoginDbHelper;

/**
 * The stored logins (love_club.db, ThirdInfoTb) and which one is current: the openid of the last
 * saved login is remembered in preferences until clearLogin().
 */
public class ThirdLoginHelper {
	private static final String PREFS = "third_login";
	private static final String KEY_OPENID = "openid";
	private static ThirdLoginHelper instance;

	private final Context context;
	private final LoginDbHelper db;

	private ThirdLoginHelper(Context context) {
		this.context = context;
		this.db = new LoginDbHelper(context);
	}

	public static synchronized ThirdLoginHelper getInstance(Context context) {
		AppContextHolder.set(context);
		return getInstance();
	}

	public static synchronized ThirdLoginHelper getInstance() {
		if (instance == null) {
			instance = new ThirdLoginHelper(AppContextHolder.get());
		}
		return instance;
	}

	private SharedPreferences prefs() {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/** The openid of the current login, or null after clearLogin / before any login. */
	public String getOpenId() {
		return prefs().getString(KEY_OPENID, null);
	}

	/** The stored login with this openid, or null. */
	public ThirdLogin getThirdInfo(String openId) {
		if (openId == null) {
			return null;
		}
		return db.getThirdLogin(openId);
	}

	/** Stores the login (insert or update) and makes it the current one. */
	public void saveThirdInfo(ThirdLogin login) {
		db.saveThirdLogin(login);
		prefs().edit().putString(KEY_OPENID, login.getOpenid()).commit();
	}

	public void updateThirdInfo(ThirdLogin login) {
		db.updateThirdLogin(login);
	}

	/** Forgets the current login (the rows stay for a later login). */
	public void clearLogin() {
		prefs().edit().remove(KEY_OPENID).commit();
	}
}
