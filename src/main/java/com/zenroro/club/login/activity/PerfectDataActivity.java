/*
 * Collects a new account's profile after phone sign-up (avatar, sex, nickname, birthday) and sends
 * it with the phone, password and message code passed in the starting intent. An avatar is picked
 * from the album or the camera, passed through PhotoClipActivity for cropping, and the cropped
 * file is read into photoBytes and shown. The birthday is picked from three scroll pickers in an
 * overlay, which write both the shown text and a request-ready tag. The OK button runs
 * validateInput and then submitRegister. A registration response with result 1 requests the server
 * photos for the returned key and shows a dialog that leads to HomeActivity. Upload callbacks are
 * forwarded to uiHandler as messages.
 */
package com.zenroro.club.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import a.a.a.a.c_2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.RequestParams;
import com.zenroro.club.R;
import com.zenroro.club.base.ui.acitivity.BaseActivity;
import com.zenroro.club.base.ui.view.ButtonDialog;
import com.zenroro.club.base.ui.view.PickerScrollView;
import com.zenroro.club.bean.Pickers;
import com.zenroro.club.bean.http.UserCenterResponse;
import com.zenroro.club.bean.http.login.LoginResponse;
import com.zenroro.club.bean.http.my.UserPhotoResponse;
import com.zenroro.club.bean.login.ThirdLogin;
import com.zenroro.club.bean.login.ThirdLoginHelper;
import com.zenroro.club.bean.login.UserLoginInfoHelper;
import com.zenroro.club.common.account.UserSession;
import com.zenroro.club.common.config.ServerConfig;
import com.zenroro.club.common.info.Logger;
import com.zenroro.club.common.net.ApiClient;
import com.zenroro.club.home.activity.HomeActivity;
import com.zenroro.club.my.activity.PhotoClipActivity;
import com.zenroro.club.my.view.CropImageBuilder;
import com.zenroro.club.my.view.PhotoSelectDialog;
import com.zenroro.club.utils.AppUtils;
import com.zenroro.club.utils.DeviceUtils;
import com.zenroro.club.utils.FileUtils;
import com.zenroro.club.utils.PhotoPathHelper;
import com.zenroro.club.utils.PreferenceUtils;
import com.zenroro.club.utils.UploadListener;
import com.zenroro.club.utils.UploadUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class PerfectDataActivity extends BaseActivity implements OnClickListener,UploadListener{
	private TextView cancelText,okButton;
	private ImageView photoImage,manImage,womanImage;
	private LinearLayout photoLayout,manLayout,womanLayout;
	private PickerScrollView yearPicker,monthPicker,dayPicker;
	private EditText nicknameEdit,introEdit,industryEdit;
	private TextView birthdayEdit;
	private RelativeLayout pickerLayout;

	private TextView pickerOkButton,photoTips;

	ButtonDialog dialog;

	private PhotoPathHelper photoPathHelper;

	/**
	 * Cropped avatar file contents; stays null until a crop returns, and validateInput refuses to
	 * submit while it is null or empty.
	 */
	private byte[] photoBytes;

	/**
	 * 0 means not chosen yet, 1 man, 2 woman; sent to the server as the string "0", "1" or "2" and
	 * passed on to HomeActivity.
	 */
	private int sex = 0;

	private String sexHint = "性别只能选择一次,请谨慎选择";

	private Handler uiHandler=new PerfectDataHandler(this);

	/**
	 * phone, msgCode and password come from the starting intent and go into the registration
	 * request as they are, null if the extra is absent.
	 */
	String phone;
	private String msgCode;
	String password;

	private UserLoginInfoHelper userLoginInfoHelper;
	private ThirdLoginHelper thirdLoginHelper;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_perfectdata);
		photoPathHelper = new PhotoPathHelper(this);
		initViews();
		bindClickListeners();
		readIntentExtras();
		userLoginInfoHelper = UserLoginInfoHelper.getInstance();
		thirdLoginHelper = ThirdLoginHelper.getInstance();
		initPickers();
	}

	private void initViews(){
		cancelText = (TextView)findViewById(R.id.top_cancel);
		photoImage = (ImageView)findViewById(R.id.perfect_data_photo);
		photoLayout = (LinearLayout)findViewById(R.id.perfect_data_photo_layout);
		photoTips = (TextView)findViewById(R.id.perfect_data_photo_tips);
		manLayout = (LinearLayout)findViewById(R.id.sex_select_man);
		womanLayout = (LinearLayout)findViewById(R.id.sex_select_woman);
		manImage = (ImageView)findViewById(R.id.sex_select_man_img);
		womanImage = (ImageView)findViewById(R.id.sex_select_woman_img);
		nicknameEdit = (EditText)findViewById(R.id.nickname_edit);
		birthdayEdit = (TextView)findViewById(R.id.birthday_edit);
		introEdit = (EditText)findViewById(R.id.intro_edit);
		industryEdit = (EditText)findViewById(R.id.industry_edit);
		okButton = (TextView)findViewById(R.id.perfect_data_ok);

		pickerLayout = (RelativeLayout)findViewById(R.id.picker_layout);
		yearPicker = (PickerScrollView)findViewById(R.id.picker_year);
		monthPicker = (PickerScrollView)findViewById(R.id.picker_month);
		dayPicker = (PickerScrollView)findViewById(R.id.picker_day);
		pickerOkButton = (TextView)findViewById(R.id.picker_ok);

	}

	private void bindClickListeners(){
		cancelText.setOnClickListener(this);
		photoImage.setOnClickListener(this);
		manLayout.setOnClickListener(this);
		womanLayout.setOnClickListener(this);
		okButton.setOnClickListener(this);
		pickerOkButton.setOnClickListener(this);
		birthdayEdit.setOnClickListener(this);
	}

	private void readIntentExtras(){
		Intent intent = getIntent();
		phone = intent.getStringExtra("phone");
		msgCode = intent.getStringExtra("msg_code");
		password = intent.getStringExtra("password");
	}

	// Fills the birthday pickers: the last 99 years, 12 months and 31 days, preset to today
	private void initPickers(){
		Calendar calendar = Calendar.getInstance();
		int month = calendar.get(Calendar.MONTH);
		int year = calendar.get(Calendar.YEAR);
		int day = calendar.get(Calendar.DAY_OF_MONTH);

		List<Pickers> pickersList = new ArrayList<Pickers>();

		// Index 0 is the current year and index 98 is 98 years earlier, so setSelected(0) presets
		// the current year.
		for (int i=0;i<99;i++){
			int currentYear = year - i;
			pickersList.add(new Pickers(currentYear+"年",""+currentYear));
		}
		yearPicker.setData(pickersList);
		yearPicker.setSelected(0);

		pickersList = new ArrayList<Pickers>();
		for (int i=0;i<12;i++){
			pickersList.add(new Pickers((i+1)+"月",""+(i+1)));
		}

		monthPicker.setData(pickersList);
		// Calendar.MONTH counts from 0 while entry i is labelled i+1, so a MONTH of 0 selects
		// index 0, the "1月" entry.
		monthPicker.setSelected(month);

		pickersList = new ArrayList<Pickers>();
		for (int i=0;i<31;i++){
			pickersList.add(new Pickers((i+1)+"日",""+(i+1)));
		}

		dayPicker.setData(pickersList);
		// DAY_OF_MONTH counts from 1, so subtracting 1 turns the first of the month into index 0.
		dayPicker.setSelected(day - 1);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()){
			case R.id.top_cancel:
				finish();
				break;
			case R.id.perfect_data_photo_layout:
			case R.id.perfect_data_photo:
				showPhotoDialog();
				break;
			// The sex is set and the icons swapped at once; the hint dialog only informs, and its
			// button just dismisses it.
			case R.id.sex_select_man:
				sexHint ="性别只能选择一次,请谨慎选择";
				dialog = new ButtonDialog(this);
				dialog.setCanceledOnTouchOutside(true);
				dialog.setMessage(sexHint);
				dialog.setPositiveButton(getResources().getString(
						R.string.ok), new OnClickListener() {
					@Override
					public void onClick(View v) {
						dismissDialogOk(v);
					}
				});
				dialog.show();
				sex = 1;
				manImage.setImageResource(R.drawable.choice_yes);
				womanImage.setImageResource(R.drawable.choice_no);
				break;
			case R.id.sex_select_woman:
				sexHint ="性别只能选择一次,请谨慎选择";
				dialog = new ButtonDialog(this);
				dialog.setCanceledOnTouchOutside(true);
				dialog.setMessage(sexHint);
				dialog.setPositiveButton(getResources().getString(
						R.string.ok), new OnClickListener() {
					@Override
					public void onClick(View v) {
						dismissDialogRetry(v);
					}
				});
				dialog.show();
				sex = 2;
				womanImage.setImageResource(R.drawable.choice_yes);
				manImage.setImageResource(R.drawable.choice_no);
				break;
			case R.id.birthday_edit:
				// Only shows the picker overlay; the field is not written until picker_ok calls
				// updateBirthdayFromPickers.
				pickerLayout.setVisibility(View.VISIBLE);
				break;
			case R.id.perfect_data_ok:
				// Submission needs a successful validateInput first, so submitRegister can rely on
				// photo, nickname, birthday and sex being set.
				if(validateInput()){
					submitRegister();
				}
				break;
			case R.id.picker_ok:
				// Hides the overlay before reading the pickers, and the text and tag are then
				// written together.
				pickerLayout.setVisibility(View.GONE);
				updateBirthdayFromPickers();
				break;
			default:
				break;
		}
	}


	private void showPhotoDialog(){
		PhotoSelectDialog photoSelectDialog = new PhotoSelectDialog(this);
		photoSelectDialog.setCancelEnabled(true);
		photoSelectDialog.setTitleText("选择相片");
		photoSelectDialog.setListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onPickerDialogClick(v);
			}
		});
		photoSelectDialog.show();

	}


	/**
	 * Routes the photo dialog's buttons: album and camera each start an activity whose result
	 * lands in onActivityResult.
	 */
	final void onPickerDialogClick(View v) {
		if (v.getId() == R.id.pick_image) {
			pickImageFromAlbum();
		} else if (v.getId() == R.id.pick_camera) {
			pickImageFromCamera();
		}

	}

	public void pickImageFromAlbum() {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent,1);
	}

	public void pickImageFromCamera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera writes its picture to the helper's camera path, which is how onActivityResult
		// later finds the file under request code 0 without reading the returned intent.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPathHelper.getCameraPath())));
		startActivityForResult(intent,0);
	}

	// Shows the date with its zodiac sign and keeps the yyyy-M-d form in the tag for the request
	private void updateBirthdayFromPickers(){
		int year = Integer.valueOf(yearPicker.getCurrentPickers().getShowId());
		int month = Integer.valueOf(monthPicker.getCurrentPickers().getShowId());
		int day = Integer.valueOf(dayPicker.getCurrentPickers().getShowId());
		// Month and day stay unpadded, so single digits appear as one character in both the text
		// and the tag.
		String birthday = year+"/"+month+"/"+day;
		String sign = AppUtils.getZodiacSign(month, day);
		birthday +="  "+sign;
		birthdayEdit.setText(birthday);
		birthdayEdit.setTag(year+"-"+month+"-"+day);
	}

	/**
	 * Checks photo, nickname, birthday text and sex in that order; the first failure shows one
	 * dialog and returns false, so the user sees one message at a time.
	 */
	private boolean validateInput(){
		if(photoBytes==null||photoBytes.length==0){
			// Each failure builds a new dialog into the shared field, which the dismiss helpers
			// below close.
			dialog = new ButtonDialog(this);
			dialog.setCanceledOnTouchOutside(true);
			dialog.setMessage("请选择头像");
			dialog.setPositiveButton(getResources().getString(
					R.string.ok), new OnClickListener() {
				@Override
				public void onClick(View v) {
					dismissDialogRetry(v);
				}
			});
			dialog.show();
			return false;
		}
		String nickname = nicknameEdit.getText().toString();
		String birthday = birthdayEdit.getText().toString();
		if(TextUtils.isEmpty(nickname)){
			dialog = new ButtonDialog(this);
			dialog.setCanceledOnTouchOutside(true);
			dialog.setMessage("请输入昵称");
			dialog.setPositiveButton(getResources().getString(
					R.string.ok), new OnClickListener() {
				@Override
				public void onClick(View v) {
					dismissDialogOk(v);
				}
			});
			dialog.show();
			return false;
		}
		if(TextUtils.isEmpty(birthday)){
			dialog = new ButtonDialog(this);
			dialog.setCanceledOnTouchOutside(true);
			dialog.setMessage("请输入生日");
			dialog.setPositiveButton(getResources().getString(
					R.string.ok), new OnClickListener() {
				@Override
				public void onClick(View v) {
					dismissDialogCancel(v);
				}
			});
			dialog.show();
			return false;
		}
		if(sex==0){
			dialog = new ButtonDialog(this);
			dialog.setCanceledOnTouchOutside(true);
			dialog.setMessage("请输择性别");
			dialog.setPositiveButton(getResources().getString(
					R.string.ok), new OnClickListener() {
				@Override
				public void onClick(View v) {
					dismissDialogClose(v);
				}
			});
			dialog.show();
			return false;
		}
		return true;
	}
	/**
	 * These four helpers all dismiss whichever dialog the shared field holds at the time of the
	 * click.
	 */
	void dismissDialogOk(View v) {
		dialog.dismiss();
	}
	void dismissDialogRetry(View v) {
		dialog.dismiss();
	}
	final void dismissDialogCancel(View v) {
		dialog.dismiss();
	}
	final void dismissDialogClose(View v) {
		dialog.dismiss();
	}

	/**
	 * Finishing here drops this screen from the back stack once home is shown.
	 */
	private void goToHome()
	{
		Intent intent = new Intent(this, HomeActivity.class);
		intent.putExtra("sex",sex);
		startActivity(intent);
		finish();
	}


	/**
	 * Builds the session from the login data, then marks it logged in and stores the given
	 * password both as the session token and through the helper.
	 */
	protected void saveLoginData(LoginResponse.LoginData loginData,String password) {
		UserSession session = buildLoginInfo(loginData);
		session.setLoggedIn(true);
		session.setToken(password);
		userLoginInfoHelper.saveUserInfo(session,password);

	}

	protected UserSession buildLoginInfo(LoginResponse.LoginData loginResult) {
		UserSession session = UserSession.getInstance();
		// Starts from a not-logged-in state; saveLoginData switches it to true only after the
		// fields are filled.
		session.setLoggedIn(false);
		session.setUid(loginResult.getUid());
		session.setAvatarUrl(loginResult.getToken());
		session.setAccount(loginResult.getAppface());
		session.setNickname(loginResult.getNickname());
		session.setGender(loginResult.getSex());
		session.setLevel(1);
		// With the level fixed at 1, the saved flag value is the string "1".
		PreferenceUtils.saveString(this,"userLoginFlag",session.getLevel()+"");
		return session;
	}


	/**
	 * Wraps the given token values in a ThirdLogin of type 1 and stores it through the helper.
	 */
	final void saveThirdLogin(String token,String expiresTime,String openid) {
		ThirdLogin thirdLogin = new ThirdLogin();
		thirdLogin.setAccess_token(token);
		thirdLogin.setExpires_in(expiresTime);
		thirdLogin.setOpenid(openid);
		thirdLogin.setType(1);
		thirdLoginHelper.saveThirdInfo(thirdLogin);


	}



	private void submitRegister(){
		// Reads the tag rather than the text because the tag holds the yyyy-M-d form without the
		// zodiac sign; validateInput only checks the text, which updateBirthdayFromPickers sets
		// together with the tag.
		int sex = this.sex;
		String nickname = nicknameEdit.getText().toString();
		String birthday = birthdayEdit.getTag().toString();
		// The loading state shown here is hidden again in handleRegisterResponse only on a result
		// of 1, or in onResult.
		showLoading();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("phone", phone);
		params.put("password", password);
		params.put("msg_code", msgCode);
		params.put("nickname", nickname);
		params.put("sex", sex+"");
		params.put("birthday", birthday);
		// The response goes to PerfectDataSubmitCallback typed as LoginResponse.
		ApiClient.post(ServerConfig.buildUrl("/passport/phone_reg"), new RequestParams(params), new PerfectDataSubmitCallback(this,LoginResponse.class));

	}


	// 1: picked from album, 0: taken with camera, 2: returned from cropping
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK fall through every branch, so a cancelled pick, capture or
		// crop leaves the current avatar unchanged.
		if(requestCode == 1&&resultCode == Activity.RESULT_OK){
			String imagePath = photoPathHelper.getPathFromIntent(data);
			startPhotoClip(imagePath);
		}else	if(requestCode==2&&resultCode==Activity.RESULT_OK){
			handlePhotoResult(resultCode,data);
		}else if(requestCode==0&&resultCode==Activity.RESULT_OK){
			startPhotoClip(photoPathHelper.getCameraPath());
		}
	}

	/**
	 * Request code 2 routes the cropped path back through onActivityResult into handlePhotoResult.
	 */
	public void startPhotoClip(String imagePath){
		Intent intent = new Intent(this, PhotoClipActivity.class);
		intent.putExtra("path", imagePath);
		startActivityForResult(intent,2);
	}


	/**
	 * Reads the cropped file into photoBytes and shows it in the avatar view through Glide with
	 * the c_2 transformation.
	 */
	private void handlePhotoResult(int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			String photoPath = data.getStringExtra("path");
			try {
				// If reading throws, photoBytes keeps its earlier value and the avatar view is not
				// reloaded, so a previous choice stays in effect.
				photoBytes = FileUtils.readFileBytes(photoPath);
			} catch (Exception e) {
				Logger.getInstance().logException(e);
				AppUtils.showToast(this, "头像读取失败，请重新选择");
				return;
			}
			Glide.with(this).load(photoPath).bitmapTransform(new Transformation[]{new c_2(this, 40, 0)}).into(photoImage);
		} else if(resultCode == 404){
			Toast.makeText(this, CropImageBuilder.getError(data).getMessage(), Toast.LENGTH_SHORT).show();
		}
	}



	/**
	 * Adds device name, version code and photo index to the user params and hands them to
	 * uploadPhotoFile.
	 */
	void uploadPhotoWithParams(int photoIndex) {
		HashMap<String, String> params = AppUtils.getUserParams();
		params.put("deviceSystemName", "android");
		params.put("version_code", DeviceUtils.getVersionCode(this) + "");
		params.put("index", photoIndex+"");
		uploadPhotoFile(params);
	}

	private void uploadPhotoFile(HashMap<String, String> params) {
		// Called from uploadPhotoWithParams the map always has at least the three keys added
		// there, so the outcome then depends on photoBytes being present.
		if(params.size()>2&&photoBytes!=null&&photoBytes.length!=0){
			UploadUtil uploadUtil=UploadUtil.getInstance();
			uploadUtil.setListener(this);
			// The upload name is the current time in milliseconds followed directly by the user
			// id, with no separator.
			String photoPath = System.currentTimeMillis()+String.valueOf(UserSession.getInstance().getUid());
			// setListener(this) above makes this activity receive onResult, onProgress and
			// onTotalSize for this upload.
			uploadUtil.upload(photoBytes,photoPath,"album", ServerConfig.buildUrl("/photo/upload_photo"), params);
		}else {
			AppUtils.showToast(this,"未作任何修改！！！");
		}
	}

	/**
	 * Parses the body as UserCenterResponse; an empty body makes Gson return null and malformed
	 * JSON throws, and both lead to the same dialog that still goes home.
	 */
	protected void handleRegisterResponse(String response) {
		Logger.getInstance().debug(response);
		try {
			UserCenterResponse centerResponse = new Gson().fromJson(response, UserCenterResponse.class);
			if (centerResponse == null) {
				dialog = new ButtonDialog(this);
				dialog.setCanceledOnTouchOutside(true);
				dialog.setMessage("注册成功，但是头像上传出了点问题，请在个人中心完善头像~");
				dialog.setPositiveButton(getResources().getString(R.string.ok), new OnClickListener() {
					@Override
					public void onClick(View v) {
						dismissDialogAndGoHomeOk(v);
					}
				});
				dialog.show();

			} else if (centerResponse.getResult() == 1) {

				hideLoading();
				// The server photo request is sent before the success dialog, so it runs whether
				// or not the user taps OK.
				loadServerPhotos(centerResponse.getData().getKey());

				dialog = new ButtonDialog(this);
				dialog.setCanceledOnTouchOutside(true);
				dialog.setMessage("注册成功");
				dialog.setPositiveButton(getResources().getString(R.string.ok), new OnClickListener() {
					@Override
					public void onClick(View v) {
						dismissDialogAndGoHomeClose(v);
					}
				});
				dialog.show();
			} else {
				AppUtils.showToast(this, centerResponse.getMsg());
			}

		} catch (JsonSyntaxException e) {
			dialog = new ButtonDialog(this);
			dialog.setCanceledOnTouchOutside(true);
			dialog.setMessage("注册成功，但是头像上传出了点问题，请在个人中心完善头像~");
			dialog.setPositiveButton(getResources().getString(R.string.ok), new OnClickListener() {
				@Override
				public void onClick(View v) {
					dismissDialogAndGoHomeRetry(v);
				}
			});
			dialog.show();

		}

	}

	/**
	 * These three wrappers each close the current dialog and then open HomeActivity.
	 */
	private void dismissDialogAndGoHomeOk(View v) {
		dismissDialogOk(v);
		goToHome();
	}
	private void dismissDialogAndGoHomeRetry(View v) {
		dismissDialogRetry(v);
		goToHome();
	}
	private void dismissDialogAndGoHomeClose(View v) {
		dismissDialogClose(v);
		goToHome();
	}



	/**
	 * Posts the key returned on registration with the user params; the reply goes to
	 * PerfectDataUpdateCallback as UserPhotoResponse.
	 */
	public void loadServerPhotos(String keys) {
		HashMap<String, String> params = AppUtils.getUserParams();
		params.put("keys", keys);
		ApiClient.post(ServerConfig.buildUrl("/photo/server_photo"), new RequestParams(params), new PerfectDataUpdateCallback(this, UserPhotoResponse.class));
	}

	// Upload callbacks are posted to the UI thread: 2 = result, 3 = total size, 4 = progress
	@Override
	public void onResult(int result, String msg) {
		// Hides loading before queuing the message, so the loading view closes whatever the
		// result.
		hideLoading();
		Message msgResult = Message.obtain();
		msgResult.what=2;
		// arg1 carries the result code and obj the message text for the handler.
		msgResult.arg1=result;
		msgResult.obj=msg;
		uiHandler.sendMessage(msgResult);
	}

	@Override
	public void onProgress(int progress) {
		Message msgProgress = Message.obtain();
		msgProgress.what=4;
		msgProgress.arg1=progress;
		uiHandler.sendMessage(msgProgress);
	}

	@Override
	public void onTotalSize(int totalSize) {
		Message msgTotalSize = Message.obtain();
		msgTotalSize.what=3;
		msgTotalSize.arg1=totalSize;
		uiHandler.sendMessage(msgTotalSize);
	}
}
