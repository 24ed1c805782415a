/*
 * Signs a user in or sends them on to phone login or registration. QQ and WeChat sign-in go
 * through their SDKs first, then post to the server. QQ results come back through onActivityResult
 * and doComplete, and WeChat results come back through the static WXEntryActivity.lastResp, which
 * onResume reads. Both routes end in requestLogin, which picks an endpoint from loginType, falls
 * back to guest login and attaches the last known location. loginType is shared state: the login
 * methods set it, and requestLogin, createThirdLogin, onActivityResult and buildUserInfo read it.
 * enterHomeOrFinish either opens home or returns a result, depending on the launch extras.
 */
package com.zenroro.club.login.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.ActivityStack;
import com.zenroro.club.R;
import com.zenroro.club.base.ui.acitivity.BaseActivity;
import com.zenroro.club.base.ui.view.ButtonDialog;
import com.zenroro.club.bean.http.login.LoginResponse;
import com.zenroro.club.bean.http.login.LoginResponse.LoginData;
import com.zenroro.club.bean.login.ThirdLogin;
import com.zenroro.club.bean.login.ThirdLoginHelper;
import com.zenroro.club.bean.login.UserLoginInfoHelper;
import com.zenroro.club.bean.login.tencent.QQLogin;
import com.zenroro.club.common.account.UserSession;
import com.zenroro.club.common.config.GlobalState;
import com.zenroro.club.common.config.ServerConfig;
import com.zenroro.club.common.net.ApiClient;
import com.zenroro.club.home.activity.HomeActivity;
import com.zenroro.club.utils.AppUtils;
import com.zenroro.club.utils.DeviceUtils;
import com.zenroro.club.utils.PreferenceUtils;
import com.zenroro.club.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>本Activity进行登录或注册
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener,QQLogin.QQListener{

	private TextView loginButton,regButton;
	private IWXAPI wxApi;
	private QQLogin qqLogin;
	private IUiListener qqLoginListener;
	ButtonDialog  dialog;
	private ThirdLoginHelper thirdLoginHelper;
	private UserLoginInfoHelper userLoginInfoHelper;
	
	private boolean kickedOut;
	/**
	 * These are set to true as soon as a QQ or WeChat request is built, before any server reply.
	 */
	boolean qqLoggedIn, wechatLoggedIn;
	int loginType = 0;//qq登录为2，微信为3
	private boolean fromStartToLogin = false;
	boolean locating;
	// 用户位置
	private double latitude = 0.0d, longitude = 0.0d;
	/**
	 * Computed once in onCreate. It is true only when the app is installed and its API is
	 * supported.
	 */
	private boolean wxSupported;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		
        // This client is created without an app id and used only for the support check above.
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        wxSupported = api.isWXAppInstalled() && api.isWXAppSupportAPI();
		
        findViews();
        Intent intent = getIntent();
        // GuideActivity sets this extra, and enterHomeOrFinish reads it together with kick_out.
        fromStartToLogin = intent.getBooleanExtra("from_start_to_login", false);
        kickedOut = intent.getBooleanExtra("kick_out", false);
        
        thirdLoginHelper = ThirdLoginHelper.getInstance();
        userLoginInfoHelper = UserLoginInfoHelper.getInstance();
        // 恢复登录状态：如果已经登录，则进大厅或finish；如果位置服务可用，则获取位置
        if (UserSession.getInstance().isLoggedIn()) {
			
        	// A user who is already logged in skips this screen. No location is requested in that
        	// case.
        	enterHomeOrFinish();
		}else if(AppUtils.isGpsEnabled(this)){
			requestLocation();
		}
	}
	
	public void findViews(){
		loginButton = (TextView)findViewById(R.id.login_btn);
		regButton = (TextView)findViewById(R.id.login_reg);
		
		loginButton.setOnClickListener(this);
		regButton.setOnClickListener(this);
	}
	
	@Override
	public void onBackPressed() {
		// Back finishes every stacked activity and kills the process, so it exits the app instead
		// of returning to a previous screen.
		ActivityStack.finishAllActivities();
		finish();
		Process.killProcess(Process.myPid());
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		BaseResp wxResp = WXEntryActivity.lastResp;
		if(wxResp != null) {//处理微信登录结果
			// Cleared before handling, so a later onResume cannot reuse the same response and send
			// the login twice.
			WXEntryActivity.lastResp = null;
			if (wxResp.getType() == 1) {
				String code = ((SendAuth.Resp) wxResp).code;
				// The code is stored as the ThirdLogin openid and also passed as code. This relies
				// on loginType still being 3 from loginWithWeChat; otherwise requestLogin takes
				// the guest branch.
				requestLogin(createThirdLogin(null, null, code), code);
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.login_reg:
				startActivity(new Intent(LoginActivity.this,
						RegActivity.class));
				break;
			case R.id.login_btn:
				startActivity(new Intent(LoginActivity.this,
						PhoneLoginActivity.class));
				break;
			case R.id.qqlogin:
				loginWithQQ();
				break;
			case R.id.wechatlogin:
				loginWithWeChat();
				break;

			default:
				break;
		}
	}
	
	/**
	 * Requires fine or coarse permission on API 23 and above. It uses the GPS last-known fix when
	 * GPS is enabled and fine permission is granted, and otherwise falls back to the network
	 * provider's fix. With no fix, latitude and longitude stay 0.0. It reads only cached positions
	 * and never asks for updates.
	 */
	private void requestLocation() {
		if (Build.VERSION.SDK_INT < 23 || ContextCompat
				.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat
				.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

			LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

			if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER) && (Build.VERSION.SDK_INT < 23 || ContextCompat
					.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
				Location loc = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				if (loc != null) {
					latitude = loc.getLatitude();
					longitude = loc.getLongitude();
				} else {
					loc = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
					if (loc != null) {
						latitude = loc.getLatitude();
						longitude = loc.getLongitude();
					}
				}
			} else {
				Location loc = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				if (loc != null) {
					latitude = loc.getLatitude();
					longitude = loc.getLongitude();
				}
			}
		}
	}
	
	/**
	 * 进入QQ登陆
	 */
	private void loginWithQQ(){
		// Setting loginType to 2 is what lets onActivityResult forward the QQ result.
		loginType = 2;
		// The QQ client and its listener are set up once and reused; onActivityResult passes this
		// same listener to Tencent.
		if (qqLogin == null) {
			qqLogin = QQLogin.getInstence();
			qqLogin.setActivity(this);
			qqLogin.setQQListener(this);
			qqLoginListener = qqLogin.getLoginListener();
		}
		qqLogin.onLogin();
	}

	/**
	 * 进入微信登陆
	 */
	private void loginWithWeChat(){
		if(wxSupported){
			loginType = 3;
			// A new client registered with the app id is created on each attempt.
			wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
	        wxApi.registerApp("YOUR_WECHAT_APP_ID");
			final SendAuth.Req req = new SendAuth.Req();
	        req.scope = "snsapi_userinfo";
	        req.state = "sym";
	        wxApi.sendReq(req);
			
		}else{
			// Offers a download when WeChat is missing or unsupported. Cancel only dismisses the
			// dialog.
			dialog = new ButtonDialog(LoginActivity.this);
			dialog.setCanceledOnTouchOutside(true);
			dialog.setMessage("未安装微信,是否马上下载");
			dialog.setPositiveButton(getResources().getString(R.string.ok),
					new LoginNoWeChatListener(this));
			dialog.setNegativeButton(getResources().getString(R.string.cancel), new LoginDismissListener(this));
			dialog.show();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// QQ登录回调
		if (loginType == 2
				&& (requestCode == 11101 || requestCode == 10102)) {
			// Only the two request codes checked above are forwarded, and only while loginType is
			// 2. super still receives every result.
			Tencent.onActivityResultData(requestCode, resultCode, data, qqLoginListener);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void doComplete(JSONObject values) {
		try {
			// getString throws when a key is missing; the catch below then ends the method, so no
			// login request is sent.
			String access_token = values.getString("access_token");
			String expires_in = values.getString("expires_in");
			String openid = values.getString("openid");

			if (!TextUtils.isEmpty(access_token) && !TextUtils.isEmpty(expires_in) && !TextUtils.isEmpty(openid)) {
				qqLogin.initOpenidAndToken(access_token, expires_in, openid);
				requestLogin(createThirdLogin(access_token, expires_in, openid), null);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 微信、qq或游客登录数据请求
	 * @param thirdLogin 腾讯用户信息
	 * @param code 微信用户code
	 */
	private void requestLogin(ThirdLogin thirdLogin, String code){
		// Picks the QQ endpoint for loginType 2 with a ThirdLogin, or the WeChat endpoint for
		// loginType 3 with both a ThirdLogin and a code. Anything else falls through to guest
		// login; for example, loginType 3 with a null code becomes a guest login.
		String url;
		HashMap<String, String> params = new HashMap<>();
		if (loginType == 2 && thirdLogin != null) {
			url = "/passport/qq_login";
			params.put("access_token", thirdLogin.getAccess_token());
			params.put("openid", thirdLogin.getOpenid());
			qqLoggedIn = true;
		} else if (loginType == 3 && thirdLogin != null && code != null) {
			url = "/passport/wechat_login";
			params.put("code", code);
			wechatLoggedIn = true;
		} else {
			url = "/passport/guest_login";
			String time = System.currentTimeMillis() + "";
			String deviceToken = DeviceUtils.getDeviceUuid(getApplicationContext());
			// The guest token is the MD5 of the device UUID, the current time in milliseconds and
			// a fixed suffix. The same time string is sent alongside it.
			String token = AppUtils.md5(deviceToken + time + "YOUR_GUEST_LOGIN_SALT");
			params.put("deviceid", deviceToken);
			params.put("time", time);
			params.put("token", token);
		}
		// Sent for every branch. Without a location fix, both values go out as "0.0".
		params.put("lat", latitude+"");
		params.put("lng", longitude+"");
		params.put("channel_code", GlobalState.sequenceNo+"");

		// Only the path is chosen inside the branches; it becomes a full URL here.
		url = ServerConfig.buildUrl(url);
		RequestParams value = new RequestParams(params);
		ApiClient.post(url, value, new LoginThirdCallback(LoginActivity.this, LoginResponse.class,thirdLogin));
	}
	
	/**
	 * 生成新的thirdLogin并保存
	 */
	private ThirdLogin createThirdLogin(String access_token,String expires_in,String openid){
		// Saves through thirdLoginHelper as a side effect on every call, including the WeChat
		// case, where the code occupies the openid slot.
		ThirdLogin thirdLogin = new ThirdLogin();
		thirdLogin.setAccess_token(access_token);
		thirdLogin.setExpires_in(expires_in);
		thirdLogin.setOpenid(openid);
		thirdLogin.setType(loginType);
		thirdLoginHelper.saveThirdInfo(thirdLogin);
		return thirdLogin;
	}
	
	/**
	 * buildUserInfo returns the shared UserSession, so this updates the global session in place.
	 * The level stored under userLoginFlag is the loginType, for example "2" after QQ login.
	 */
	protected void onLoginSuccess(LoginData loginData,String token) {
		//登录成功后，保存登录用户信息
		UserSession userInfo = buildUserInfo(loginData);
		userInfo.setLoggedIn(true);
		userInfo.setToken(token);
		userLoginInfoHelper.saveUserInfo(userInfo, token);

		PreferenceUtils.saveString(this,"userLoginFlag",userInfo.getLevel()+"");

	}
	
	/**
	 * 进入主页或者关闭
	 */
	final void enterHomeOrFinish(){
		// When launched from the guide or after a kick-out, this opens home. Otherwise it hands
		// RESULT_OK back to the caller.
		if (fromStartToLogin || kickedOut) {
			Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
			startActivity(intent);
			finish();
		} else {
			returnLoginResult();
		}
	}
	
	private void returnLoginResult() {
		Intent data = new Intent();
		Bundle bundle = new Bundle();
		// The caller finds the flag inside a Bundle stored under the "bundle" extra, not as a
		// top-level extra.
		bundle.putBoolean("loginstatus", true);
		data.putExtra("bundle", bundle);
		setResult(RESULT_OK, data);
		finish();
	}
	
	/**
	 * 提取登录响应中的参数，封装到用户信息对象中
	 */
	protected UserSession buildUserInfo(LoginData loginData){
		
		// This is the singleton itself, not a copy. loggedIn is set to false while its fields are
		// filled, and onLoginSuccess sets it back to true.
		UserSession result = UserSession.getInstance();
		result.setLoggedIn(false);
		result.setUid(loginData.getUid());
		result.setBeans(loginData.getNumid());
		result.setGender(loginData.getSex());
		
		result.setAvatarUrl(loginData.getToken());
		result.setAccount(loginData.getAppface());
		
		result.setNickname(loginData.getNickname());
		// The level records how the user logged in, taken from the current loginType.
		result.setLevel(loginType);
		
		return result;
	}
}
