/*
 * Keeps link navigation inside the WebView by loading each clicked URL into the same view. It
 * returns true so the default handling is skipped.
 */
package com.zenroro.club.settings.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class RuleWebViewClient extends WebViewClient {

	final RuleActivity activity;

	RuleWebViewClient(RuleActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
		return true;
	}
}
