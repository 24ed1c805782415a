/*
 * Shows a server-hosted H5 guide page in a WebView under a fixed title. onCreate builds the URL
 * and views, then loads the page only when AppUtils.getNetworkType does not return -1, and shows a
 * toast otherwise. The hardware back key and the top back button both step back through web
 * history before closing.
 */
package com.zenroro.club.settings.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenroro.club.R;
import com.zenroro.club.base.ui.acitivity.BaseActivity;
import com.zenroro.club.common.config.ServerConfig;
import com.zenroro.club.utils.AppUtils;

public class RuleActivity extends BaseActivity implements View.OnClickListener {

    private WebView webView;
    private TextView titleText;
    private RelativeLayout backButton;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_webview_layout);
        url = ServerConfig.buildUrl("/h5/guide/whatbean");
        initViews();
        if (AppUtils.getNetworkType(this) == -1) {
            AppUtils.showToast(getApplicationContext(), "网络不稳定");
        } else {
            // When offline this is skipped, so the top back button gets no click listener.
            setupWebView();
        }
    }

    public void initViews() {
        titleText = (TextView) findViewById(R.id.top_title);
        backButton = (RelativeLayout) findViewById(R.id.top_back);
        titleText.setText(getString(R.string.my_study));
        webView = (WebView) findViewById(R.id.webviewabout);
    }

    private void setupWebView() {
        backButton.setOnClickListener(this);
        // JavaScript is enabled for the loaded page.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new RuleWebViewClient(this));

        // An empty url leaves the WebView blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_back:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
        }
    }
}
