/*
 * Collects a clipped photo and a short recorded video, then submits both. The photo is taken or
 * picked, clipped by PhotoClipActivity and kept as bytes. The video is recorded to a capture path,
 * after which a VideoFirstFrameTask is posted to the handler. On submit, the photo goes to the
 * server through UploadUtil and the video goes to Qiniu storage with a token fetched from the
 * server. Once imageUploaded and movieUploaded are both true, submitIfReady posts both keys.
 * Upload progress and results reach UploadMessageHandler as messages.
 */
package com.zenroro.club.settings.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.RequestParams;
import com.zenroro.club.R;
import com.zenroro.club.base.ui.acitivity.BaseActivity;
import com.zenroro.club.bean.http.GetQiniuUploadTokenResponse;
import com.zenroro.club.bean.http.UploadPhotoResponse;
import com.zenroro.club.common.account.UserSession;
import com.zenroro.club.common.config.ServerConfig;
import com.zenroro.club.common.info.AppInfo;
import com.zenroro.club.common.info.CaptureFiles;
import com.zenroro.club.common.info.Logger;
import com.zenroro.club.common.net.ApiClient;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.my.activity.PhotoClipActivity;
import com.zenroro.club.my.view.CropImageBuilder;
import com.zenroro.club.utils.AppUtils;
import com.zenroro.club.utils.CacheUtils;
import com.zenroro.club.utils.FileUtils;
import com.zenroro.club.utils.PhotoPathHelper;
import com.zenroro.club.utils.UploadListener;
import com.zenroro.club.utils.UploadUtil;
import com.qiniu.android.common.Zone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.util.HashMap;

public class VideoAuthUploadActivity extends BaseActivity implements
		View.OnClickListener, UploadListener {

	private RelativeLayout topBackLayout;

	private TextView titleView;
	private TextView uploadButton;

	private ImageView pictureView;
	private PhotoPathHelper photoPicker;

	/**
	 * Bytes of the clipped photo. It stays null until a clip result is read, and submitAll stops
	 * while it is null.
	 */
	private byte[] imageBytes;
	/**
	 * Storage key returned by the photo upload, sent as img_url in the final submission.
	 */
	private String imageKey;
	ImageView authBadgeView;
	/**
	 * Set only by a successful photo upload reply, so a second submit skips re-uploading the
	 * photo.
	 */
	private boolean imageUploaded = false;

	/**
	 * Checked by submitAll to skip the video upload, and by submitIfReady together with
	 * imageUploaded.
	 */
	boolean movieUploaded = false;
	/**
	 * File name part of moviePath. It is the Qiniu upload key and the video_url value, and it is
	 * set only after a recording returns RESULT_OK.
	 */
	private String movieFileName;
	Handler handler = new UploadMessageHandler(this);
	/**
	 * Full path the camera app writes the video to. It is set before recording starts, and the
	 * file is deleted in onDestroy.
	 */
	String moviePath;
	VideoFirstFrameTask movieUploadTask;
	Bitmap bitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_auth_upload_layout);
		photoPicker = new PhotoPathHelper(this);
		initViews();
		initListeners();
	}

	public void initViews() {
		topBackLayout = (RelativeLayout) findViewById(R.id.top_back);
		titleView = (TextView) findViewById(R.id.top_title);
		titleView.setText(getString(R.string.my_auth));
		uploadButton = (TextView) findViewById(R.id.video_auth_upload_btn);
		pictureView = (ImageView) findViewById(R.id.video_auth_upload_picture);
		authBadgeView = (ImageView) findViewById(R.id.video_auth_upload_v);
	}

	private void initListeners() {
		movieUploadTask = new VideoFirstFrameTask(this);
		topBackLayout.setOnClickListener(this);
		uploadButton.setOnClickListener(this);
		pictureView.setOnClickListener(this);
		authBadgeView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back:
			setResult(RESULT_OK, new Intent());
			finish();
			break;

		case R.id.video_auth_upload_picture:
			capturePhoto();
			break;

		case R.id.video_auth_upload_v:
			recordVideo();
			break;

		case R.id.video_auth_upload_btn:
			submitAll();
			break;
		}
	}

	/**
	 * Requires a photo and a recording. It then starts only the uploads whose flag is not yet set,
	 * so a retry after a partial failure resends just the missing part.
	 */
	private void submitAll() {
		if(imageBytes == null){
			AppUtils.showToast(this, "请上传照片");
		}else if(moviePath == null){
			AppUtils.showToast(this, "请拍摄视频");
		}else{
			if(!imageUploaded){
				uploadPhoto();
			}
			if(!movieUploaded){
				fetchUploadToken();
			}
		}
	}
	
	
	final void showResultPage(){
		Intent intent = new Intent(this, VideoAuthResultActivity.class);
		intent.putExtra("state", 0);
		startActivity(intent);
	}

	public void capturePhoto() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File(photoPicker.getCapturePath())));
		startActivityForResult(intent, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes are 0 for a camera photo, 1 for a picked image, 2 for the clip result and
		// 3 for a video recording. A cancelled recording goes back to the last finished one, if
		// any; other cancelled results are ignored.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			startPhotoClip(photoPicker.getPathFromIntent(data));
		} else if (requestCode == 2
				&& resultCode == RESULT_OK) {
			onPhotoClipResult(resultCode, data);
		} else if (requestCode == 0 && resultCode == RESULT_OK) {
			startPhotoClip(photoPicker.getCapturePath());
		} else if (requestCode == 3 && resultCode == RESULT_OK) {
			Logger.getInstance().error(data);
			if (data != null) {
				Logger.getInstance().error("intent:" + data);
				Logger.getInstance().error("moviePath:" + moviePath);
				// For example, /a/b/clip.mp4 gives clip.mp4. Keeping the name lets a later
				// cancelled recording restore this path.
				movieFileName = moviePath.substring(moviePath.lastIndexOf("/") + 1);
				Logger.getInstance().error("movieFileName:" + movieFileName);
				// Posted instead of run directly, so the task runs on the handler's looper after
				// this callback returns. onDestroy removes it if it is still queued.
				handler.post(movieUploadTask);
			}

		} else if (requestCode == 3) {
			// recordVideo has already replaced moviePath with the new capture path. A cancel
			// therefore rebuilds the last finished file's path from that directory and the saved
			// name, or clears moviePath if no recording ever finished.
			moviePath = movieFileName == null ? null : new File(new File(moviePath).getParent(), movieFileName).getPath();
		}
	}

	public void startPhotoClip(String path) {
		Intent intent = new Intent(this, PhotoClipActivity.class);
		intent.putExtra("path", path);
		startActivityForResult(intent, 2);
	}

	private void onPhotoClipResult(int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			String filePath = data.getStringExtra("path");
			try {
				imageBytes = FileUtils.readFileBytes(filePath);
			} catch (Exception e) {
				Logger.getInstance().logException(e);
			}
			// Shown even when reading the bytes failed; in that case imageBytes keeps its earlier
			// value.
			AppUtils.loadImage(this, filePath, R.drawable.video_auth_upload_picture, pictureView);
		} else if (resultCode == 404) {
			Throwable t = CropImageBuilder.getError(data);
			Toast.makeText(this, t.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	private void recordVideo() {
		Intent intent = new Intent("android.media.action.VIDEO_CAPTURE");
		Uri uri = CaptureFiles.getCaptureUri(2);
		// A null URI means no capture file is available, so recording is not started and moviePath
		// keeps its old value.
		if (uri == null) {
			return;
		}
		moviePath = uri.getPath();
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		// Quality 0 requests low quality, and the duration limit is 8 seconds.
		intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
		intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 8);
		startActivityForResult(intent, 0x03);
	}

	final void uploadVideoFile(String token) {
		// The upload zone is chosen automatically. The key is the recorded file name, so the later
		// video_url matches the stored object.
		Configuration config = new Configuration.Builder().zone(Zone.httpAutoZone).build();
		UploadManager uploadManager = new UploadManager(config);
		String uploadPath = moviePath;
		String key = movieFileName;
		HashMap<String, String> params = new HashMap<String, String>();
		// Uploaded with mime type video/mp4 and CRC checking on. Progress and cancellation go
		// through the listener and signal bound to this activity.
		UploadOptions opts = new UploadOptions(params, "video/mp4", true,
				new UploadProgressListener(this), new UploadCancelSignal(this));
		uploadManager.put(uploadPath, key, token, new UploadCompletionHandler(this), opts);
	}

	private void fetchUploadToken() {
		showLoading();
		HashMap<String, String> params = AppUtils.getUserParams();
		ApiClient.post(ServerConfig.buildUrl("/live/Shortvideo/uptoken"),
				new RequestParams(params),
				new UploadTokenCallback(this, GetQiniuUploadTokenResponse.class));
	}
	
	private void uploadPhoto(){
		HashMap<String, String> params = AppUtils.getUserParams();
		params.put("deviceSystemName", "android");
		params.put("version_code", AppInfo.getVersionCode(this)+"");
		uploadPhotoToServer(params);
	}
	
	private void uploadPhotoToServer(HashMap<String, String> key_value_list) {
		// Needs more than two parameters and non-empty bytes. uploadPhoto adds two keys, so any
		// other distinct user parameter lets this pass.
		if(key_value_list.size() > 2 && imageBytes != null && imageBytes.length != 0){
			UploadUtil uploadUtil = UploadUtil.getInstance();
			uploadUtil.setListener(this);
			// Current time in milliseconds followed by the user id; for example, time 1000 and uid
			// 42 give 100042.
			String filename = System.currentTimeMillis() + String.valueOf(UserSession.getInstance().getUid());
			String formname = "album";
			String url = ServerConfig.buildUrl("/photo/upload_photo");
			HashMap<String, String> params = key_value_list;
			uploadUtil.upload(imageBytes, filename, formname, url, params);
		}else{
			AppUtils.showToast(this, "未作任何修改！！！");
		}
	}
	
	/**
	 * Parses the JSON reply from the photo upload. Only result 1 with data marks the photo as
	 * uploaded and stores its key. A null bean, any other result or malformed JSON clears the
	 * flag, so the next submit uploads again.
	 */
	protected void handlePhotoUploadResponse(String response) {
		Logger.getInstance().debug(response);
		try {
			Gson gson = new Gson();
			UploadPhotoResponse bean = gson.fromJson(response, UploadPhotoResponse.class);
			if(bean == null){
				imageUploaded = false;
				AppUtils.showToast(this,getResources().getString(R.string.fail_to_net));
			}else if (bean.getResult() == 1 && bean.getData() != null) {
				imageUploaded = true;
				imageKey = bean.getData().getKey();
				submitIfReady();
			}else{
				imageUploaded = false;
				AppUtils.showToast(this, bean.getMsg());
			}
		} catch (JsonSyntaxException e) {
			imageUploaded = false;
			AppUtils.showToast(this, "提交失败，请重新提交");
		}
	}

	@Override
	public void onResult(int resultCode, String key) {
		// Each UploadListener callback is forwarded as a message with its own code (2 result, 3
		// total size, 4 progress), so UploadMessageHandler handles them on its looper.
		hideLoading();
		Message msg = Message.obtain();
		msg.what = 0x02;
		msg.arg1 = resultCode;
		msg.obj = key;
		handler.sendMessage(msg);
	}

	@Override
	public void onProgress(int progress) {
		Message msg = Message.obtain();
		msg.what = 0x04;
		msg.arg1 = progress;
		handler.sendMessage(msg);
	}

	@Override
	public void onTotalSize(int totalSize) {
		Message msg = Message.obtain();
		msg.what = 0x03;
		msg.arg1 = totalSize;
		handler.sendMessage(msg);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
		// Deletes the recorded video file when the screen is destroyed, whatever state the upload
		// is in.
		CacheUtils.deleteFileByPath(moviePath);
		handler.removeCallbacks(movieUploadTask);
	}

	final void submitIfReady() {
		if (imageUploaded && movieUploaded) {
			submitAuthInfo();
		}
	}

	/**
	 * Set before the final request is posted, so later calls skip it; nothing in this class clears
	 * it.
	 */
	boolean submitted;

	private void submitAuthInfo() {
		if(!submitted){
			showLoading();
			submitted = true;
			HashMap<String, String> params = AppUtils.getUserParams();
			params.put("img_url", imageKey);
			params.put("video_url", movieFileName);
			ApiClient.post(ServerConfig.buildUrl("/live/approve/upload"), new RequestParams(params), new VideoAuthSubmitCallback(this, HttpBaseResponse.class));
		}
	}

}
