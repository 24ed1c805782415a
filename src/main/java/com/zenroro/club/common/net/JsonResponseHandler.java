/*
 * Adapts the async client's JSON callbacks into two simpler hooks that subclasses override:
 * onSuccess with a parsed HttpBaseResponse and onFailure with the error. An object body is
 * unwrapped from an optional ResponseInfo field and parsed with Gson into the class given at
 * construction. String and array bodies are only logged, and every failure callback passes on just
 * the Throwable.
 */
package com.zenroro.club.common.net;

import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;

import com.zenroro.club.common.info.Logger;

import cz.msebera.android.httpclient.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsonResponseHandler extends JsonHttpResponseHandler {

	private static Gson gson = new Gson();
	/**
	 * Target type for Gson; when it is null, the body is parsed with JSONTokener instead.
	 */
	private Class cls = null ;

	public JsonResponseHandler(){}

	public JsonResponseHandler(Class cls){
		this.cls = cls ;
	}

	public void onSuccess(HttpBaseResponse response) {

	}

	public void onFailure(Throwable error) {

	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseBody) {
		Logger.getInstance().error(responseBody);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
		Logger.getInstance().error(response);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		Object resObj = response;
		Object obj = null;
		String responseBody = response.toString().trim();
		Logger.getInstance().debug("responseBody :" + responseBody);

		try {

			// A JSONObject's text begins with "{", so this branch runs for every object body.
			if (responseBody.startsWith("{") || responseBody.startsWith("[")) {

				String dataStr = removeTag(responseBody);

				if (cls != null){
					obj = gson.fromJson(dataStr, cls);
				}else{
					obj = new JSONTokener(dataStr).nextValue();
				}
			}

			// Without cls this can be the raw JSONObject, so the cast below needs cls to be
			// HttpBaseResponse or a subclass. If parsing throws, onFailure receives the exception.
			obj = obj != null ? obj : resObj;

		} catch (Exception e) {
			Logger.getInstance().logException(e);
			onFailure(e);
			return;
		}

		onSuccess((HttpBaseResponse) obj);
	}

	/**
	 * For {"ResponseInfo":{"code":0}} this returns {"code":0}; a body without that key is returned
	 * whole.
	 */
	private String removeTag(String src) throws JSONException {
		JSONObject o = new JSONObject(src);
		if (o.has("ResponseInfo")) {
			return o.getString("ResponseInfo");
		}
		return src;
	}
	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseBody, Throwable error) {
		onFailure(error);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable error,
			JSONArray errorResponse) {
		onFailure(error);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable error,
			JSONObject errorResponse) {
		onFailure(error);
	}
}
