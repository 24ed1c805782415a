package com.zenroro.club.bean.login;

import android.content.Context;

/**
 * The application context for the login helpers' no-argument getInstance(): the one given to the
 * first getInstance(Context), else the running application.
 */
final class AppContextHolder {
	private static Context context;

	private AppContextHolder() {
	}

	static void set(Context c) {
		if (c != null && context == null) {
			context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
		}
	}

	static Context get() {
		if (context == null) {
			try {
				Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
				context = (Context) app;
			} catch (Exception e) {
				throw new IllegalStateException("no application context", e);
			}
		}
		return context;
	}
}
