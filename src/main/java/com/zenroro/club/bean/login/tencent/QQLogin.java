/*
 * Wraps the Tencent SDK for QQ sign-in as a process-wide singleton: setActivity creates the SDK
 * client, onLogin starts the login, and a successful JSON reply is handed to the QQListener set by
 * setQQListener. initOpenidAndToken loads a saved token and openid back into the client.
 */
package com.zenroro.club.bean.login.tencent;

import android.app.Activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ sign-in: starts the QQ login and hands the reply {access_token, expires_in, openid} to the
 * listener.
 */
public class QQLogin {
	private static QQLogin instance;
	private Activity activity;
	private QQListener qqListener;
	private Tencent tencent;

	/**
	 * Only a JSONObject reply reaches the listener; other reply types, errors and cancels are
	 * dropped, so the caller hears nothing in those cases.
	 */
	private final IUiListener loginListener = new IUiListener() {
		@Override
		public void onComplete(Object response) {
			if (response instanceof JSONObject && qqListener != null) {
				qqListener.doComplete((JSONObject) response);
			}
		}

		@Override
		public void onError(UiError error) {
		}

		@Override
		public void onCancel() {
		}
	};

	public static synchronized QQLogin getInstence() {
		if (instance == null) {
			instance = new QQLogin();
		}
		return instance;
	}

	/**
	 * Must run before onLogin and initOpenidAndToken, which both use the tencent client created
	 * here; each call replaces the client.
	 */
	public void setActivity(Activity activity) {
		this.activity = activity;
		this.tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext());
	}

	public void setQQListener(QQListener listener) {
		this.qqListener = listener;
	}

	/**
	 * The same listener object that onLogin passes to Tencent.login.
	 */
	public IUiListener getLoginListener() {
		return loginListener;
	}

	public void onLogin() {
		tencent.login(activity, "all", loginListener);
	}

	/**
	 * Needs setActivity first so that tencent exists.
	 */
	public void initOpenidAndToken(String token, String expires, String openid) {
		tencent.setAccessToken(token, expires);
		tencent.setOpenId(openid);
	}

	public interface QQListener {
		void doComplete(JSONObject values);
	}
}
