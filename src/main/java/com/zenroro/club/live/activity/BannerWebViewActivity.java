/*
 * Shows a web page in a WebView under a title bar, taking the address and optional title from the
 * launching Intent's "url" and "title" extras. onCreate builds the views first. It then loads the
 * page only when AppUtils.getNetworkType does not return -1; otherwise it shows a toast and the
 * WebView stays blank. Tapping the back area finishes the activity.
 */
package com.zenroro.club.live.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenroro.club.R;
import com.zenroro.club.base.ui.acitivity.BaseActivity;
import com.zenroro.club.utils.AppUtils;

public class BannerWebViewActivity extends BaseActivity implements View.OnClickListener {

	private TextView titleView;
	private RelativeLayout backLayout;
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_banner_webview_layout);
		initViews();
		if(AppUtils.getNetworkType(this) == -1){
			AppUtils.showToast(getApplicationContext(), "网络不稳定");
		}else {
			loadWebPage();
		}
	}

	public void initViews() {
		titleView = (TextView) findViewById(R.id.top_title);
		backLayout = (RelativeLayout) findViewById(R.id.top_back);
		webView = (WebView) findViewById(R.id.webviewabout);
		
		String title = getIntent().getStringExtra("title");
		// An empty or missing "title" extra falls back to a fixed default title string.
		if(TextUtils.isEmpty(title)){
			titleView.setText("酷直播");
		}else {
			titleView.setText(title);
		}
		backLayout.setOnClickListener(this);
	}
	
	private void loadWebPage() {
		backLayout.setOnClickListener(this);
		String url = getIntent().getStringExtra("url");
		Log.i("URL", url);
		webView.getSettings().setAllowFileAccess(false);
		// Only http or https addresses are loaded; any other value leaves the WebView empty.
		if (URLUtil.isNetworkUrl(url)) {
			webView.loadUrl(url);
		}
		webView.getSettings().setJavaScriptEnabled(true); // 添加js使用
		// Links followed inside the page are routed through BannerWebViewClient.
		webView.setWebViewClient(new BannerWebViewClient(this)); // 重新webview view client
	}
	
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.top_back: 
				finish();
				break;
			default:
				break;
		}
		
	}
}
