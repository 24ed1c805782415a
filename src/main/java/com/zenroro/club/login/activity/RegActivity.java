package com.zenroro.club.login.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.R;
import com.zenroro.club.base.ui.acitivity.BaseActivity;
import com.zenroro.club.base.ui.view.ButtonDialog;
import com.zenroro.club.common.config.ServerConfig;
import com.zenroro.club.common.net.ApiClient;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.utils.AppUtils;

import java.util.HashMap;

/**
 * Registration, step 1: phone number, the SMS code (resend after 60 s) and a password. Step 2 is
 * PerfectDataActivity, which gets phone, msg_code and password.
 */
public class RegActivity extends BaseActivity {

	TextView codeTipsView, codeTipsTimeView;
	Resources resources;
	RegCountDownTimer countDownTimer;
	ButtonDialog dialog;
	private EditText phoneEdit, codeEdit, passwordEdit;
	private CheckBox protocolCheck;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reg);
		resources = getResources();

		((TextView) findViewById(R.id.top_title)).setText(R.string.reg_title);
		phoneEdit = (EditText) findViewById(R.id.reg_phone);
		codeEdit = (EditText) findViewById(R.id.reg_phone_code);
		passwordEdit = (EditText) findViewById(R.id.reg_password);
		codeTipsView = (TextView) findViewById(R.id.reg_phone_code_tips);
		codeTipsTimeView = (TextView) findViewById(R.id.reg_phone_code_tips_time);
		protocolCheck = (CheckBox) findViewById(R.id.reg_protocol_check);
		passwordEdit.setTransformationMethod(new RegPasswordTransformation(this));

		findViewById(R.id.top_back).setOnClickListener(RegBackClickListener.create(this));
		codeTipsView.setOnClickListener(RegSendCodeClickListener.create(this));
		codeTipsTimeView.setOnClickListener(RegResendCodeClickListener.create(this));
		findViewById(R.id.reg_next_btn).setOnClickListener(RegNextClickListener.create(this));
		findViewById(R.id.reg_protocol).setOnClickListener(RegProtocolClickListener.create(this));
		findViewById(R.id.reg_clear_phone).setOnClickListener(RegClearPhoneClickListener.create(this));
		findViewById(R.id.reg_to_login).setOnClickListener(RegToLoginClickListener.create(this));
	}

	@Override
	protected void onDestroy() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.onDestroy();
	}

	/** Back. */
	void onBackClick(View v) {
		finish();
	}

	/** Send the code. */
	void onSendCodeClick(View v) {
		if (checkPhone()) {
			requestCode();
		}
	}

	/** Send the code again (clickable once the countdown ends). */
	void onResendCodeClick(View v) {
		onSendCodeClick(v);
	}

	/** Next: checks every field, then step 2. */
	void onNextClick(View v) {
		if (!checkPhone()) {
			return;
		}
		String code = codeEdit.getText().toString().trim();
		String password = passwordEdit.getText().toString();
		if (TextUtils.isEmpty(code)) {
			showMessage("请输入验证码");
		} else if (TextUtils.isEmpty(password)) {
			showMessage("密码不能为空");
		} else if (password.length() < 4 || password.length() > 16) {
			showMessage("密码长度有误");
		} else if (!password.matches("^[A-Za-z0-9]+$")) {
			showMessage("密码格式有误，只能为数字、字母");
		} else if (!protocolCheck.isChecked()) {
			showMessage("请先同意用户协议");
		} else {
			Intent intent = new Intent(this, PerfectDataActivity.class);
			intent.putExtra("phone", phoneEdit.getText().toString().trim());
			intent.putExtra("msg_code", code);
			intent.putExtra("password", password);
			startActivity(intent);
		}
	}

	/** The user agreement. */
	void onProtocolClick(View v) {
		startActivity(new Intent(this, ProtocolActivity.class));
	}

	/** Clears the phone field. */
	void onClearPhoneClick(View v) {
		phoneEdit.setText("");
	}

	/** "Already registered": phone login. */
	void onToLoginClick(View v) {
		startActivity(new Intent(this, PhoneLoginActivity.class));
		finish();
	}

	private boolean checkPhone() {
		String phone = phoneEdit.getText().toString().trim();
		if (TextUtils.isEmpty(phone) || !AppUtils.isValidPhone(phone)) {
			showMessage("请输入正确手机号");
			return false;
		}
		return true;
	}

	private void showMessage(String msg) {
		dialog = new ButtonDialog(this);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setMessage(msg);
		dialog.setPositiveButton(getString(R.string.ok), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	private void requestCode() {
		String phone = phoneEdit.getText().toString().trim();
		HashMap<String, String> params = new HashMap<>();
		params.put("phone", phone);
		params.put("code_type", "1");
		params.put("device_id", AppUtils.sha1(phone + "YOUR_PHONE_CODE_SALT"));
		ApiClient.post(ServerConfig.buildUrl("/passport/phone_code"), new RequestParams(params),
				new RegSendCodeCallback(this, HttpBaseResponse.class));
	}
}
