package com.zenroro.club.login.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenroro.club.R;
import com.zenroro.club.base.ui.acitivity.BaseActivity;
import com.zenroro.club.common.config.ServerConfig;

/**
 * The user agreement, a web page of the server; links open in place.
 */
public class ProtocolActivity extends BaseActivity {
	static final String PROTOCOL_PATH = "/h5/protocol";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_protocol);
		((TextView) findViewById(R.id.top_title)).setText(R.string.reg_protocol);
		findViewById(R.id.top_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		WebView webView = (WebView) findViewById(R.id.protocol_webview);
		webView.setWebViewClient(new ProtocolWebViewClient(this));
		webView.loadUrl(ServerConfig.buildUrl(PROTOCOL_PATH));
	}
}
