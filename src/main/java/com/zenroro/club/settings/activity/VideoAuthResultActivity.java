/*
 * Shows the outcome of video verification from the state extra: -1 shows the failure panel and a
 * retry button, 0 shows the in-review preview and 1 shows the approved preview. Any other value
 * leaves the layout as it is. In state 0 with no photo URL, it fetches the verification info, and
 * setData stores the returned URLs and reloads the preview. The photo preview loads through Glide,
 * and the video preview is done by playbackTask posted on handler; onDestroy sets destroyed,
 * recycles bitmap and removes any pending task. Back and the top back button lead to HomeActivity.
 */
package com.zenroro.club.settings.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.loopj.android.http.RequestParams;
import com.zenroro.club.R;
import com.zenroro.club.base.ui.acitivity.BaseActivity;
import com.zenroro.club.base.ui.view.RoundImageView;
import com.zenroro.club.bean.http.GetAuthInfoResponse;
import com.zenroro.club.common.config.ServerConfig;
import com.zenroro.club.common.info.Logger;
import com.zenroro.club.common.net.ApiClient;
import com.zenroro.club.home.activity.HomeActivity;
import com.zenroro.club.utils.AppUtils;

import java.util.HashMap;

public class VideoAuthResultActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout topBack;
	private TextView title;
	private TextView resultTips;
	private TextView resultBtn;
	private ImageView resultImg;
	private LinearLayout previewLayout;
	private LinearLayout failLayout;
	private RoundImageView previewPicture;
	RoundImageView previewV;
	private ImageView pictureSuccessImg, pictureTipsImg, vSuccessImg, vTipsImg, vPlayImg;
	private int state;
	private String photoUrl;
	String videoUrl;
	VideoFrameExtractTask playbackTask;
	Bitmap bitmap;
	boolean destroyed;
	Handler handler = new Handler();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_auth_result_layout);
		// A missing extra gives -2, which showStateView ignores.
		state = getIntent().getIntExtra("state", -2);
		photoUrl = getIntent().getStringExtra("photoUrl");
		videoUrl = getIntent().getStringExtra("videoUrl");
		initViews();
		setListeners();
		showStateView(state);
		// The in-review state can arrive without URLs, so they are fetched; other states show
		// whatever URLs were passed in.
		if(state == 0 && TextUtils.isEmpty(photoUrl)){
			loadAuthInfo();
		}
	}

	public void initViews() {
		topBack = (RelativeLayout) findViewById(R.id.top_back);
		title = (TextView) findViewById(R.id.top_title);
		title.setText(getString(R.string.my_auth));
		resultImg = (ImageView) findViewById(R.id.video_auth_result_img);
		resultTips = (TextView) findViewById(R.id.video_auth_result_tips);
		previewLayout = (LinearLayout) findViewById(R.id.video_auth_result_preview);
		failLayout = (LinearLayout)findViewById(R.id.video_auth_result_fail);
		previewPicture = (RoundImageView) findViewById(R.id.video_auth_result_preview_picture);
		previewPicture.setBottomFlag(true);
		previewV = (RoundImageView) findViewById(R.id.video_auth_result_preview_v);
		previewV.setBottomFlag(true);
		pictureSuccessImg = (ImageView) findViewById(R.id.video_auth_result_preview_picture_success);
		pictureTipsImg = (ImageView) findViewById(R.id.video_auth_result_preview_picture_tips_img);
		vSuccessImg = (ImageView) findViewById(R.id.video_auth_result_preview_v_success);
		vTipsImg = (ImageView) findViewById(R.id.video_auth_result_preview_v_tips_img);
		vPlayImg = (ImageView) findViewById(R.id.video_auth_result_preview_v_play);
		resultBtn = (TextView) findViewById(R.id.video_auth_result_btn);
	}

	private void setListeners() {
		// Must exist before showStateView runs loadPreview, which posts this task.
		playbackTask = new VideoFrameExtractTask(this);
		topBack.setOnClickListener(this);
		resultBtn.setOnClickListener(this);
		// Default pictures fill both previews until the real photo or video frame is loaded.
		Glide.with(this).load(R.drawable.default_newblogface).into(previewPicture);
		Glide.with(this).load(R.drawable.default_newblogface).into(previewV);
	}

	private void showStateView(int state) {
		if (state != -2) {
			// Failure hides the preview and shows the retry button; the two preview states differ
			// only in which badge and play icons are visible.
			if (state == -1) {
				resultImg.setImageDrawable(getResources().getDrawable(R.drawable.video_auth_fail));
				resultTips.setText(getString(R.string.video_auth_tips_fail));
				failLayout.setVisibility(View.VISIBLE);
				previewLayout.setVisibility(View.GONE);
				resultBtn.setVisibility(View.VISIBLE);
			} else if (state == 0) {
				resultImg.setImageDrawable(getResources().getDrawable(R.drawable.video_auth_ing));
				resultTips.setText(getString(R.string.video_auth_tips7));
				failLayout.setVisibility(View.GONE);
				previewLayout.setVisibility(View.VISIBLE);
				resultBtn.setVisibility(View.GONE);

				pictureSuccessImg.setVisibility(View.GONE);
				pictureTipsImg.setVisibility(View.VISIBLE);
				vSuccessImg.setVisibility(View.GONE);
				vTipsImg.setVisibility(View.VISIBLE);
				vPlayImg.setVisibility(View.VISIBLE);
				loadPreview();
			} else if (state == 1) {
				resultImg.setImageDrawable(getResources().getDrawable(R.drawable.video_auth_success));
				resultTips.setText(getString(R.string.video_auth_tips_success));
				failLayout.setVisibility(View.GONE);
				previewLayout.setVisibility(View.VISIBLE);
				resultBtn.setVisibility(View.GONE);

				pictureSuccessImg.setVisibility(View.VISIBLE);
				pictureTipsImg.setVisibility(View.GONE);
				vSuccessImg.setVisibility(View.VISIBLE);
				vTipsImg.setVisibility(View.GONE);
				vPlayImg.setVisibility(View.GONE);
				loadPreview();
			}
		}
	}

	/**
	 * 加载要预览的图片
	 */
	private void loadPreview() {
		if(!TextUtils.isEmpty(photoUrl)){
			Logger.getInstance().error("photoUrl:"+photoUrl);
			Glide.with(this).load(photoUrl).into(previewPicture);
		}
		if (!TextUtils.isEmpty(videoUrl)) {
			// The frame task runs on the main thread's queue, and only when a video URL is known;
			// onDestroy removes it if it is still pending.
			handler.post(playbackTask);
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The superclass call already finishes this activity; finishToHome then also sets the
		// result and opens the home screen.
		finishToHome();
	}

	/**
	 * 返回主界面
	 */
	private void finishToHome() {
		// The result is set before finish so the caller receives RESULT_OK.
		setResult(RESULT_OK, new Intent());
		finish();
		startActivity(new Intent(this, HomeActivity.class));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back:
			finishToHome();
			break;
		case R.id.video_auth_result_btn:
			// Relaunched without needRequestWeb, so VideoAuthActivity goes straight to the upload
			// prompt.
			finish();
			startActivity(new Intent(this, VideoAuthActivity.class));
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
		ApiClient.post(ServerConfig.buildUrl("/live/approve/get"), new RequestParams(map), new VideoAuthResultInfoCallback(
				VideoAuthResultActivity.this, GetAuthInfoResponse.class));
	}
	
	/**
	 * Package-private and final, so classes in this package can call it. The result argument is
	 * not read; only the URLs are stored before the preview is reloaded.
	 */
	final void setData(String photoUrl, String videoUrl, int result){
		this.photoUrl = photoUrl;
		this.videoUrl = videoUrl;
		loadPreview();
	}
	
	@Override
	protected void onDestroy() {
		// Set before teardown so code that reads this flag can see the activity is going away.
		destroyed = true;
		super.onDestroy();
		if(bitmap != null && !bitmap.isRecycled()){
			bitmap.recycle();
		}
		// Removes a pending frame task so it does not run after the activity is destroyed.
		handler.removeCallbacks(playbackTask);
	}
}
