/*
 * Loads every link the page follows inside the same WebView and returns true, so the host handles
 * the navigation and it stays in this screen rather than being handed to another app.
 */
package com.zenroro.club.login.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ProtocolWebViewClient extends WebViewClient {
    final ProtocolActivity activity;
    ProtocolWebViewClient(ProtocolActivity protocolActivity) {
        this.activity = protocolActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;

    }
}
