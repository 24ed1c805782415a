/*
 * Lets a user reset a forgotten password by phone: one action asks the server for a verification
 * code for the entered number, and another validates the whole form and posts the reset. Clicks
 * reach onClick, and the keyboard action on the second password field reaches onEditorAction; both
 * lead to onSendCodeClick or submit. submit runs the checks in a fixed order and stops at the
 * first failure, which shows a ButtonDialog kept in the shared dialog field. checkPassword and
 * checkPasswordAgain also store the texts that checkPasswordsMatch compares, so the match check
 * only works after both have run. Requests go through ApiClient.post with callback objects that
 * hold this activity, and showResetSuccess shows the reset-success dialog.
 */
package com.zenroro.club.login.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.R;
import com.zenroro.club.base.ui.acitivity.BaseActivity;
import com.zenroro.club.base.ui.view.ButtonDialog;
import com.zenroro.club.bean.login.ThirdLoginHelper;
import com.zenroro.club.common.config.ServerConfig;
import com.zenroro.club.common.net.ApiClient;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.utils.AppUtils;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener,TextView.OnEditorActionListener{

	private TextView titleView;
	private RelativeLayout backLayout;
	private LinearLayout phoneLayout,codeLayout;
	private RelativeLayout passwordLayout,passwordTwoLayout;
	private EditText phoneEdit,codeEdit;
	EditText passwordEdit,passwordTwoEdit;
	TextView codeTipsView,codeTipsTimeView;
	private TextView submitButton;
	Resources resources;
	ForgetCountDownTimer countDownTimer;
	ThirdLoginHelper thirdLoginHelper;
	/**
	 * Holds only the most recent dialog; every failed check replaces it with a new instance.
	 */
	ButtonDialog dialog;
	
	private boolean countingDown = false;
	private boolean resetting = false;
	private Animation countdownAnimation = null;
	private boolean waiting = false;
	/**
	 * Stays -1 until requestVerificationCode sets it to 1.
	 */
	private int verificationType = -1;
	/**
	 * Filled by checkPassword and checkPasswordAgain and read by checkPasswordsMatch, so password
	 * is null until checkPassword has run.
	 */
	private String password;
	private String passwordTwo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_forget_password);

		// Cached before initViews, which reads the title string from it.
		resources = getResources();
		// findViews must come before initViews, because initViews uses the fields it assigns.
		findViews();
		initViews();

		thirdLoginHelper = ThirdLoginHelper.getInstance();
	}
	
	/**
	 * Looks up every widget and attaches the input watchers to both password fields; this only
	 * works after setContentView has inflated the layout.
	 */
	private void findViews(){
		titleView = (TextView)findViewById(R.id.top_title);
		backLayout = (RelativeLayout)findViewById(R.id.top_back);
		
		phoneLayout = (LinearLayout)findViewById(R.id.forget_pwd_phone_layout);
		codeLayout = (LinearLayout)findViewById(R.id.forget_pwd_verification_code_layout);
		passwordLayout = (RelativeLayout)findViewById(R.id.forget_pwd_layout);
		passwordTwoLayout = (RelativeLayout)findViewById(R.id.forget_pwd_layout_two);
		
		phoneEdit = (EditText)findViewById(R.id.forget_pwd_phone);
		codeEdit = (EditText)findViewById(R.id.forget_pwd_verification_code);
		passwordEdit = (EditText)findViewById(R.id.forget_pwd);
		passwordTwoEdit = (EditText)findViewById(R.id.forget_pwd_two);
		codeTipsView = (TextView)findViewById(R.id.forget_pwd_verification_code_tips);
		codeTipsTimeView = (TextView)findViewById(R.id.forget_pwd_verification_code_tips_time);
		submitButton = (TextView)findViewById(R.id.forget_pwd_btn);
		
		//密码一
		passwordEdit.addTextChangedListener(new ForgetPasswordInputWatcher(ForgetPasswordActivity.this));
		//密码二
		passwordTwoEdit.addTextChangedListener(new ForgetPasswordConfirmWatcher(ForgetPasswordActivity.this));
	}
	
	/**
	 * Both code tip views get the same listener. Both password fields get the custom
	 * transformation, but only the second one listens for the keyboard action, so pressing Enter
	 * there submits the form.
	 */
	private void initViews(){
		titleView.setText(resources.getString(R.string.forget_pwd));
		backLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		codeTipsView.setOnClickListener(this);
		codeTipsTimeView.setOnClickListener(this);
		
		//密码一
		passwordEdit.setTransformationMethod(new ForgetPasswordTransformation(ForgetPasswordActivity.this));
		//密码二
		passwordTwoEdit.setTransformationMethod(new ForgetPasswordTransformation(ForgetPasswordActivity.this));
		//密码二
		passwordTwoEdit.setOnEditorActionListener(this);
	}

	@Override
	public void onClick(android.view.View v) {
		
		switch (v.getId()) {
		case R.id.top_back:
			finish();
			break;
		// Either tip view, the label or the countdown text, triggers the same send-code path.
		case R.id.forget_pwd_verification_code_tips:
		case R.id.forget_pwd_verification_code_tips_time:
			onSendCodeClick();
			break;
		case R.id.forget_pwd_btn:
			submit();
			break;

		default:
			break;
		}
	}
	
	/**
	 * No request is sent unless the phone number passes checkPhone.
	 */
	private void onSendCodeClick() {
		if (checkPhone()) {
			requestVerificationCode();
		}
	}
	
	/**
	 * An empty field and a number rejected by AppUtils.isValidPhone show the same message but use
	 * different dismiss listeners. It returns true only when both checks pass.
	 */
	private boolean checkPhone() {
		String phone = phoneEdit.getText().toString();
		if (TextUtils.isEmpty(phone)) {
			dialog = new ButtonDialog(this);
			dialog.setCanceledOnTouchOutside(true);
			dialog.setMessage("请输入正确手机号");
			dialog.setPositiveButton(getResources().getString(R.string.ok), new ForgetPasswordDismissListener(this));
			dialog.show();
			return false;
		} else if (!AppUtils.isValidPhone(phone)) {
			dialog = new ButtonDialog(this);
			dialog.setCanceledOnTouchOutside(true);
			dialog.setMessage("请输入正确手机号");
			dialog.setPositiveButton(getResources().getString(R.string.ok), new ForgetPasswordDismissListenerA(this));
			dialog.show();
			return false;
		}
		
		return true;
	}
	
	/**
	 * Checks only that some code was typed, not its length or format.
	 */
	public boolean checkCode() {
		if (TextUtils.isEmpty(codeEdit.getText().toString())) {
			dialog = new ButtonDialog(this);
			dialog.setCanceledOnTouchOutside(true);
			dialog.setMessage("请输入验证码");
			dialog.setPositiveButton(getResources().getString(R.string.ok), new ForgetPasswordDismissListenerB(this));
			dialog.show();
			return false;
		}
		return true;
	}
	
	/**
	 * Checks in order: not empty, then a length of 4 to 16, then ASCII letters and digits only.
	 * For example, "abc" fails on length, "abc_12" has a valid length of 6 but fails the pattern,
	 * and "Abc123" passes. The field text is saved to password on every call, even when the check
	 * fails.
	 */
	public boolean checkPassword() {
		password = passwordEdit.getText().toString();
		// The pattern is anchored at both ends, so one disallowed character anywhere fails the
		// whole match. It is compiled again on every call.
		Pattern pattern = Pattern.compile("^[A-Za-z0-9]+$");
		Matcher matcher = pattern.matcher(password);
		if (TextUtils.isEmpty(password)) {
			dialog = new ButtonDialog(this);
			dialog.setCanceledOnTouchOutside(true);
			dialog.setMessage("密码不能为空");
			dialog.setPositiveButton(getResources().getString(R.string.ok), new ForgetPasswordDismissListenerC(this));
			dialog.show();
			return false;
		} else if (password.length() < 4 || password.length() > 16) {
			dialog = new ButtonDialog(this);
			dialog.setCanceledOnTouchOutside(true);
			dialog.setMessage("密码长度有误");
			dialog.setPositiveButton(getResources().getString(R.string.ok), new ForgetPasswordDismissListenerD(this));
			dialog.show();
			return false;
		} else if (!matcher.matches()) {
			dialog = new ButtonDialog(this);
			dialog.setCanceledOnTouchOutside(true);
			dialog.setMessage("密码格式有误，只能为数字、字母");
			dialog.setPositiveButton(getResources().getString(R.string.ok), new ForgetPasswordDismissListenerE(this));
			dialog.show();
			return false;
		}
		return true;
	}
	
	/**
	 * Applies the same three rules to the confirmation field and saves its text to passwordTwo.
	 * Only the messages for the empty and length cases differ.
	 */
	public boolean checkPasswordAgain() {
		passwordTwo = passwordTwoEdit.getText().toString();
		Pattern pattern = Pattern.compile("^[A-Za-z0-9]+$");
		Matcher matcher = pattern.matcher(passwordTwo);
		if (TextUtils.isEmpty(passwordTwo)) {
			dialog = new ButtonDialog(this);
			dialog.setCanceledOnTouchOutside(true);
			dialog.setMessage("再次输入密码不能为空");
			dialog.setPositiveButton(getResources().getString(R.string.ok), new ForgetPasswordDismissListenerF(this));
			dialog.show();
			return false;
		} else if (passwordTwo.length() < 4 || passwordTwo.length() > 16) {
			dialog = new ButtonDialog(this);
			dialog.setCanceledOnTouchOutside(true);
			dialog.setMessage("再次输入密码长度有误");
			dialog.setPositiveButton(getResources().getString(R.string.ok), new ForgetPasswordDismissListenerG(this));
			dialog.show();
			return false;
		} else if (!matcher.matches()) {
			dialog = new ButtonDialog(this);
			dialog.setCanceledOnTouchOutside(true);
			dialog.setMessage("密码格式有误，只能为数字、字母");
			dialog.setPositiveButton(getResources().getString(R.string.ok), new ForgetPasswordDismissListenerH(this));
			dialog.show();
			return false;
	    } 
		return true;
	}
	
	public boolean checkPasswordsMatch() {
		// The comparison is case-sensitive, so "Abc1" and "abc1" count as different.
		if (!password.equals(passwordTwo)) {
			dialog = new ButtonDialog(this);
			dialog.setCanceledOnTouchOutside(true);
			dialog.setMessage("两次密码输入不相同");
			dialog.setPositiveButton(getResources().getString(R.string.ok), new ForgetPasswordDismissListenerI(this));
			dialog.show();
			return false;
		}
		return true;
	}

	private void submit() {
		// The && chain stops at the first false result, so at most one error dialog appears.
		// checkPasswordsMatch must stay last, because it relies on the values the two password
		// checks store.
		if (checkPhone() && checkCode() && checkPassword() && checkPasswordAgain() && checkPasswordsMatch()) {
			requestResetPassword();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	private void requestVerificationCode(){
		verificationType = 1;
		String phone = phoneEdit.getText().toString();
		HashMap<String, String> params = new HashMap<>();
		params.put("phone", phone);
		params.put("code_type", "2");
		// The device id is the SHA-1 of the phone number joined to a fixed suffix, so the same
		// number always produces the same id.
		params.put("device_id", AppUtils.sha1(phone + "YOUR_PHONE_CODE_SALT"));
		String url = ServerConfig.buildUrl("/passport/phone_code");
		RequestParams value = new RequestParams(params);
		ApiClient.post(url, value, new ForgetPasswordSendCodeCallback(ForgetPasswordActivity.this,HttpBaseResponse.class));
	}

	private void requestResetPassword(){
		// The loading indicator appears before the request is posted. Nothing in this method hides
		// it again.
		showLoading();
		String phone = phoneEdit.getText().toString();
		String password1 = passwordEdit.getText().toString();
		// The fields are read fresh here rather than taken from the saved password values. Both
		// passwords are sent, and password2 is also handed to the callback.
		String password2 = passwordTwoEdit.getText().toString();
		String code = codeEdit.getText().toString();
		
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("phone", phone);
		params.put("password1", password1);
		params.put("password2", password2);
		params.put("msg_code", code);

		String url = ServerConfig.buildUrl("/passport/find_password");
		RequestParams value = new RequestParams(params);
		ApiClient.post(url, value, new ForgetPasswordVerifyCallback(ForgetPasswordActivity.this, HttpBaseResponse.class,password2));
	}
	
	/**
	 * 展示重置成功对话框
	 */
	final void showResetSuccess() {
		
		// The positive action uses ForgetPasswordFinishListener instead of the plain dismiss
		// listeners used by the error dialogs.
		dialog = new ButtonDialog(ForgetPasswordActivity.this);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setMessage(getString(R.string.update_pwd_success));
		dialog.setPositiveListener(new ForgetPasswordFinishListener(this));
		dialog.show();
	}

	/**
	 * With a null event, as an IME action delivers, it hides the keyboard and submits. With a key
	 * event, only ACTION_UP with action id 4 or IME_ACTION_UNSPECIFIED submits, so a hardware
	 * Enter submits once on release, not on press. Every path sets flag to true, so the event is
	 * always consumed.
	 */
	@Override
	public boolean onEditorAction(final TextView v, int actionId,
			final KeyEvent keyEvent) {
		boolean flag = false;
		LogUtil.log("keyEvent.getAction(): " + keyEvent);
		if (keyEvent != null) {
			if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
				switch (actionId) {
				case 4:
				case EditorInfo.IME_ACTION_UNSPECIFIED:
					AppUtils.toggleKeyboard(false, ForgetPasswordActivity.this, passwordTwoEdit);
					submit();
					flag = true;
					break;
				default:
					flag = true;
					break;
				}
			}else {
				flag = true;
			}
		} else {
			AppUtils.toggleKeyboard(false, ForgetPasswordActivity.this, passwordTwoEdit);
			submit();
			flag = true;
		}
		return flag;
	}
}
