// Stand-in for the WeChat SDK's factory (com.tencent.mm.sdk.openapi.WXAPIFactory). WeChat is not
// installed on this host: isWXAppInstalled() is false, requests are not sent, and an intent carries
// no WeChat result (handleIntent returns false).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public final class WXAPIFactory {
	private WXAPIFactory() {
	}

	public static IWXAPI createWXAPI(Context context, String appId) {
		return createWXAPI(context, appId, false);
	}

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				return true;
			}

			@Override
			public boolean isWXAppInstalled() {
				return false;
			}

			@Override
			public boolean isWXAppSupportAPI() {
				return false;
			}

			@Override
			public boolean sendReq(BaseReq req) {
				return false;
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				return false;
			}
		};
	}
}
