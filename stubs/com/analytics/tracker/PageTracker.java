// Stand-in for the analytics SDK's page tracking (onResume/onPause of an activity). Nothing is
// reported: it only remembers the page in front.
package com.analytics.tracker;

import android.app.Activity;

public final class PageTracker {
	private static String currentPage;

	private PageTracker() {
	}

	public static void onPageResume(Activity activity) {
		currentPage = activity.getClass().getName();
	}

	public static void onPagePause(Activity activity) {
		currentPage = null;
	}

	public static String getCurrentPage() {
		return currentPage;
	}
}
