package com.zenroro.club.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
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
import com.zenroro.club.utils.PreferenceUtils;
import com.zenroro.club.wxapi.WXEntryActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Login with phone number and password (type 1), with QQ and WeChat offered as on LoginActivity.
 * Links to registration and to forgot-password. Opened with extra kick_out=true after the account
 * was signed in elsewhere: a notice is shown first.
 */
public class PhoneLoginActivity extends BaseActivity implements View.OnClickListener, QQLogin.QQListener {

	ButtonDialog dialog;
	ImageView usernameIcon, passwordIcon;
	private EditText phoneEdit, passwordEdit;
	boolean loggedIn, passwordLogin, thirdLoginStarted, thirdLoginResumed;
	/** 1 phone, 2 QQ, 3 WeChat; 0 before any login was started. */
	int loginType = 0;
	private boolean kickedOut;
	private ThirdLoginHelper thirdLoginHelper;
	private UserLoginInfoHelper userLoginInfoHelper;
	private QQLogin qqLogin;
	private IUiListener qqLoginListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_phone_login);
		thirdLoginHelper = ThirdLoginHelper.getInstance();
		userLoginInfoHelper = UserLoginInfoHelper.getInstance();

		((TextView) findViewById(R.id.top_title)).setText(R.string.phone_login_title);
		usernameIcon = (ImageView) findViewById(R.id.phone_login_username_icon);
		passwordIcon = (ImageView) findViewById(R.id.phone_login_password_icon);
		phoneEdit = (EditText) findViewById(R.id.phone_login_username);
		passwordEdit = (EditText) findViewById(R.id.phone_login_password);
		phoneEdit.setOnFocusChangeListener(new PhoneLoginUsernameFocusListener(this));
		passwordEdit.setOnFocusChangeListener(new PhoneLoginPasswordFocusListener(this));
		int[] clickable = {R.id.top_back, R.id.phone_login_btn, R.id.phone_login_forget, R.id.phone_login_reg,
				R.id.qqlogin, R.id.wechatlogin};
		for (int id : clickable) {
			findViewById(id).setOnClickListener(this);
		}

		kickedOut = getIntent().getBooleanExtra("kick_out", false);
		if (kickedOut) {
			showMessage("你的帐号已在其他设备登录，请重新登录", new PhoneLoginCloseListener(this));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A WeChat sign-in answered while this screen was away.
		BaseResp wxResp = WXEntryActivity.lastResp;
		if (thirdLoginStarted && loginType == 3 && wxResp != null) {
			WXEntryActivity.lastResp = null;
			thirdLoginResumed = true;
			if (wxResp.getType() == 1) {
				String code = ((SendAuth.Resp) wxResp).code;
				requestThirdLogin(createThirdLogin(null, null, code), code);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.top_back:
				finish();
				break;
			case R.id.phone_login_btn:
				onPhoneLogin();
				break;
			case R.id.phone_login_forget:
				startActivity(new Intent(this, ForgetPasswordActivity.class));
				break;
			case R.id.phone_login_reg:
				startActivity(new Intent(this, RegActivity.class));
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

	private void showMessage(String msg, View.OnClickListener ok) {
		dialog = new ButtonDialog(this);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setMessage(msg);
		dialog.setPositiveButton(getString(R.string.ok), ok);
		dialog.show();
	}

	private void onPhoneLogin() {
		String phone = phoneEdit.getText().toString().trim();
		String password = passwordEdit.getText().toString();
		if (TextUtils.isEmpty(phone)) {
			showMessage("请输入手机号", new PhoneLoginDialogListener(this));
			return;
		}
		if (!AppUtils.isValidPhone(phone)) {
			showMessage("请输入正确手机号", new PhoneLoginRetryListener(this));
			return;
		}
		if (TextUtils.isEmpty(password)) {
			showMessage("请输入密码", new PhoneLoginOkListener(this));
			return;
		}
		AppUtils.toggleKeyboard(false, this, passwordEdit);
		loginType = 1;
		showLoading();
		HashMap<String, String> params = new HashMap<>();
		params.put("phone", phone);
		params.put("password", password);
		params.put("channel_code", GlobalState.sequenceNo + "");
		ApiClient.post(ServerConfig.buildUrl("/passport/phone_login"), new RequestParams(params),
				new PhoneLoginSuccessCallback(this, LoginResponse.class, password, phone));
	}

	private void loginWithQQ() {
		loginType = 2;
		thirdLoginStarted = true;
		if (qqLogin == null) {
			qqLogin = QQLogin.getInstence();
			qqLogin.setActivity(this);
			qqLogin.setQQListener(this);
			qqLoginListener = qqLogin.getLoginListener();
		}
		qqLogin.onLogin();
	}

	private void loginWithWeChat() {
		IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
		api.registerApp("YOUR_WECHAT_APP_ID");
		if (api.isWXAppInstalled() && api.isWXAppSupportAPI()) {
			loginType = 3;
			thirdLoginStarted = true;
			SendAuth.Req req = new SendAuth.Req();
			req.scope = "snsapi_userinfo";
			req.state = "sym";
			api.sendReq(req);
		} else {
			showMessage("未安装微信,请先安装微信", new PhoneLoginCancelListener(this));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (loginType == 2 && (requestCode == 11101 || requestCode == 10102)) {
			Tencent.onActivityResultData(requestCode, resultCode, data, qqLoginListener);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void doComplete(JSONObject values) {
		try {
			String accessToken = values.getString("access_token");
			String expiresIn = values.getString("expires_in");
			String openid = values.getString("openid");
			if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(openid)) {
				qqLogin.initOpenidAndToken(accessToken, expiresIn, openid);
				requestThirdLogin(createThirdLogin(accessToken, expiresIn, openid), null);
			}
		} catch (JSONException e) {
			logger.logException(e);
		}
	}

	private ThirdLogin createThirdLogin(String accessToken, String expiresIn, String openid) {
		ThirdLogin login = new ThirdLogin();
		login.setAccess_token(accessToken);
		login.setExpires_in(expiresIn);
		login.setOpenid(openid);
		login.setType(loginType);
		thirdLoginHelper.saveThirdInfo(login);
		return login;
	}

	private void requestThirdLogin(ThirdLogin login, String code) {
		HashMap<String, String> params = new HashMap<>();
		String url;
		if (loginType == 2) {
			url = "/passport/qq_login";
			params.put("access_token", login.getAccess_token());
			params.put("openid", login.getOpenid());
		} else {
			url = "/passport/wechat_login";
			params.put("code", code);
		}
		params.put("channel_code", GlobalState.sequenceNo + "");
		ApiClient.post(ServerConfig.buildUrl(url), new RequestParams(params),
				new PhoneLoginThirdCallback(this, LoginResponse.class, login));
	}

	/** Stores the phone login (type 1: openid = phone, access_token = password) as the current one. */
	void saveThirdLogin(String token, String expires, String openid) {
		ThirdLogin login = new ThirdLogin();
		login.setAccess_token(token);
		login.setExpires_in(expires);
		login.setOpenid(openid);
		login.setType(loginType);
		thirdLoginHelper.saveThirdInfo(login);
	}

	/** Builds the session from the reply and saves it under openId (restored at the next start). */
	void saveLoginData(LoginData data, String openId) {
		UserSession session = saveAccountData(data);
		session.setLoggedIn(true);
		session.setToken(openId);
		userLoginInfoHelper.saveUserInfo(session, openId);
		PreferenceUtils.saveString(this, "userLoginFlag", session.getLevel() + "");
	}

	/** Builds the session from the reply only (nothing is persisted). */
	UserSession saveAccountData(LoginData data) {
		UserSession session = UserSession.getInstance();
		session.setUid(data.getUid());
		session.setBeans(data.getNumid());
		session.setGender(data.getSex());
		session.setAvatarUrl(data.getToken());
		session.setAccount(data.getAppface());
		session.setNickname(data.getNickname());
		session.setLevel(loginType);
		return session;
	}

	/** Logged in: the home screen replaces every screen of the login flow. */
	void onLoginSuccess() {
		if (!loggedIn) {
			return;
		}
		ActivityStack.finishAllActivities();
		Intent intent = new Intent(this, HomeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
		finish();
	}
}
