/*
 * Entry screen for video verification: it either shows the upload prompt or passes control to the
 * result screen. If the launching intent sets needRequestWeb, it asks the server for the user's
 * verification info; otherwise it acts as if the code -2 came back. handleAuthResult shows the
 * hidden prompt and upload button for -2, and forwards any other code, with the photo and video
 * URLs, to VideoAuthResultActivity.
 */
package com.zenroro.club.settings.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.R;
import com.zenroro.club.base.ui.acitivity.BaseActivity;
import com.zenroro.club.bean.http.GetAuthInfoResponse;
import com.zenroro.club.common.config.ServerConfig;
import com.zenroro.club.common.net.ApiClient;
import com.zenroro.club.utils.AppUtils;

import java.util.HashMap;

public class VideoAuthActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout topBack;
	private TextView title;
	private LinearLayout contentLayout;
	private TextView uploadBtn;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_auth_layout);
		initViews();
		setListeners();
		// VideoAuthResultActivity relaunches this screen without this extra, so it goes straight
		// to the upload prompt.
		if(getIntent().getBooleanExtra("needRequestWeb", false)){
			loadAuthInfo();
		}else{
			handleAuthResult("", "", -2);
		}
	}
	
	public void initViews() {
		topBack = (RelativeLayout)findViewById(R.id.top_back);
		title = (TextView)findViewById(R.id.top_title);
		title.setText(getString(R.string.my_auth));
		contentLayout = (LinearLayout)findViewById(R.id.video_auth_content);
		uploadBtn = (TextView)findViewById(R.id.video_auth_btn);
		// Kept hidden until a result code is known, so nothing shows while the request runs.
		contentLayout.setVisibility(View.GONE);
		uploadBtn.setVisibility(View.GONE);
	}
	
	private void setListeners(){
		topBack.setOnClickListener(this);
		uploadBtn.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back:
			// Gives the caller RESULT_OK even when leaving without uploading.
			setResult(RESULT_OK, new Intent());
			finish();
			break;
		case R.id.video_auth_btn:
			startActivity(new Intent(VideoAuthActivity.this, VideoAuthUploadActivity.class));
			break;
		default:
			break;
		}
	}
	
	/**
	 * 认证信息
	 */
	private void loadAuthInfo() {
		showLoading();
		HashMap<String, String> map = AppUtils.getUserParams();
		ApiClient.post(ServerConfig.buildUrl("/live/approve/get"), new RequestParams(map), new VideoAuthInfoCallback(
				VideoAuthActivity.this, GetAuthInfoResponse.class));
	}
	
	/**
	 * 接口调用成功后，处理认证信息
	 */
	final void handleAuthResult(String photoUrl, String videoUrl, int result) {
		if (result == -2) {
			contentLayout.setVisibility(View.VISIBLE);
			uploadBtn.setVisibility(View.VISIBLE);
		} else {
			// 认证
			Intent intent = new Intent(VideoAuthActivity.this, VideoAuthResultActivity.class);
			// The result screen reads these three extras and falls back to -2 if state is missing.
			intent.putExtra("state", result);
			intent.putExtra("photoUrl", photoUrl);
			intent.putExtra("videoUrl", videoUrl);
			startActivity(intent);
		}
	}
	
}
