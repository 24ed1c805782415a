/*
 * Keeps in-page navigation inside the banner WebView and loads only network addresses.
 */
package com.zenroro.club.live.activity;

import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class BannerWebViewClient extends WebViewClient {
	final BannerWebViewActivity activity;

	BannerWebViewClient(BannerWebViewActivity a) {
		this.activity = a;
	}

	// 重写点击事件，点击后在webview中显示
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (URLUtil.isNetworkUrl(url)) {
			view.loadUrl(url);
		}
		// Returning true stops the WebView from loading the url on its own, so non-network links
		// are dropped.
		return true;
	}

}
