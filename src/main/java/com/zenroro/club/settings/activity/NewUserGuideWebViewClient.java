/*
 * Keeps navigation inside the guide's WebView. Each requested URL is loaded into the same view,
 * and returning true stops the system from handing it to another app.
 */
package com.zenroro.club.settings.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class NewUserGuideWebViewClient extends WebViewClient {
    final NewUserGuideActivity activity;

    NewUserGuideWebViewClient(NewUserGuideActivity newUserGuideActivity) {
        activity = newUserGuideActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
