// Stand-in for the QQ open SDK entry point (com.tencent.tauth.Tencent). QQ is not installed on this
// host: sign-in and shares answer as the SDK does when the user backs out (onCancel); logout only
// forgets the session held here. The last share's target ("qq" or "qzone") is kept in lastShare.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
	private final String appId;
	private String accessToken;
	private String openId;
	public static String lastShare;

	private Tencent(String appId) {
		this.appId = appId;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public String getAppId() {
		return appId;
	}

	public boolean isSessionValid() {
		return accessToken != null && openId != null;
	}

	public void setAccessToken(String token, String expiresIn) {
		this.accessToken = token;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	/** No QQ app to hand the login to: the listener hears a cancel. Returns 0 like the SDK. */
	public int login(Activity activity, String scope, IUiListener listener) {
		if (listener != null) {
			listener.onCancel();
		}
		return 0;
	}

	public void logout(Context context) {
		accessToken = null;
		openId = null;
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		lastShare = "qq";
		if (listener != null) {
			listener.onCancel();
		}
	}

	public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
		lastShare = "qzone";
		if (listener != null) {
			listener.onCancel();
		}
	}

	/** No QQ result ever arrives here; false tells the caller the result was not QQ's. */
	public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
		return false;
	}
}
