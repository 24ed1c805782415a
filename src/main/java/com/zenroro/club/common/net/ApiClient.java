/*
 * Holds one shared async HTTP client and sends form posts through it, adding device and app
 * version fields to each request. init must run first with a context, because post reads the
 * stored context to get the version code.
 */
package com.zenroro.club.common.net;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.zenroro.club.common.info.AppInfo;
import com.zenroro.club.common.info.Logger;

import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

public class ApiClient {
	
	/** Each request gets its own context over the shared one, so concurrent requests do not read each other's connection. */
	public static AsyncHttpClient client = new AsyncHttpClient() {
		@Override
		protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient httpClient, HttpContext httpContext,
				HttpUriRequest uriRequest, String contentType, ResponseHandlerInterface responseHandler, Context context) {
			return super.newAsyncHttpRequest(httpClient, new BasicHttpContext(httpContext), uriRequest, contentType,
					responseHandler, context);
		}
	};
	private static Context appContext;
	public static void init(Context context) {
		appContext = context;
	}
	/**
	 * Adds the fields to the caller's own params object, overwriting any keys with the same names,
	 * then hands the request and handler to the shared client; the result arrives later through
	 * the handler.
	 */
	public static void post(String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {
		Logger.getInstance().debug("request url: " + url);
		params.put("deviceSystemName","android");
		params.put("version_code","" + AppInfo.getVersionCode(appContext));
		// Joins model, brand and OS version into one value, separated by single spaces.
		params.put("mm",AppInfo.getDeviceModel() + " " + AppInfo.getDeviceBrand() + " " +AppInfo.getOsVersion());
		client.post(url, params, responseHandler);
	}

}
