/*
 * Shows the server's guide page in a WebView. onCreate builds the guide URL and looks up the
 * views. It loads the page only when AppUtils reports a network type other than -1; otherwise it
 * shows a toast and leaves the WebView empty. Both the system back key and the title back button
 * step back through the WebView history before closing the activity.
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

public class NewUserGuideActivity extends BaseActivity implements View.OnClickListener {

	private WebView webView;
	private TextView titleText;
	private RelativeLayout backLayout;
	private String guideUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_banner_webview_layout);
		guideUrl = ServerConfig.buildUrl("/h5/guide");
		initViews();

		if (AppUtils.getNetworkType(this) == -1) {
			AppUtils.showToast(getApplicationContext(), "网络不稳定");
		} else {
			loadGuide();
		}
	}

	public void initViews() {
		titleText = (TextView) findViewById(R.id.top_title);
		backLayout = (RelativeLayout) findViewById(R.id.top_back);
		backLayout.setOnClickListener(this);

		titleText.setText(getString(R.string.my_guide));
		webView = (WebView) findViewById(R.id.webviewabout);
	}

	/**
	 * 加载玩法介绍
	 */
	private void loadGuide() {

		backLayout.setOnClickListener(this);
		// JavaScript is enabled before loadUrl, so the first page load can run scripts.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new NewUserGuideWebViewClient (this));
		// Skips the load if the built URL is null or empty.
		if (!TextUtils.isEmpty(guideUrl)) {
			webView.loadUrl(guideUrl);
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
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.top_back:
				if (webView.canGoBack()) {
					webView.goBack();
				} else {
					finish();
				}
				break;

			default:
				break;
		}
	}
}
