// Stand-in for the push SDK's manager (com.igexin.sdk.PushManager). No push service runs on this
// host: initialize starts nothing and an alias is remembered but never bound on a server.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
	private static final PushManager INSTANCE = new PushManager();
	private boolean initialized;
	private String alias;

	public static PushManager getInstance() {
		return INSTANCE;
	}

	public void initialize(Context context) {
		initialized = true;
	}

	/** Returns whether the alias was taken: only after initialize, as the SDK. */
	public boolean bindAlias(Context context, String alias) {
		if (!initialized) {
			return false;
		}
		this.alias = alias;
		return true;
	}

	public String getAlias() {
		return alias;
	}
}
