/*
 * Edits the user's signature text. onCreate pre-fills the edit box from the "intro" extra and
 * wires a text watcher, the save and back buttons and the guide buttons. currentIntro holds the
 * edited text and is null while nothing counts as changed. Save only posts when it is non-null,
 * and the guide buttons return it to the caller as "intro". saveIntro posts the text and also
 * passes it to IntroduceSaveCallback.
 */
package com.zenroro.club.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.R;
import com.zenroro.club.base.ui.acitivity.BaseActivity;
import com.zenroro.club.bean.http.my.UpdateNameResponse;
import com.zenroro.club.common.config.ServerConfig;
import com.zenroro.club.common.net.ApiClient;
import com.zenroro.club.utils.AppUtils;

import java.util.HashMap;

/**
 * 修改个人资料-个性签名界面
 */
public class IntroduceOneselfActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Signature passed in by the caller. It is null when the extra is missing, which skips the
	 * pre-fill.
	 */
	private String originalIntro;
	/**
	 * Edited signature waiting to be saved. Null means no change, and then save shows a toast
	 * instead of posting.
	 */
	String currentIntro;
	int userSex;
	private RelativeLayout saveLayout;
	private RelativeLayout backLayout;
	EditText introEditText;
	TextView wordCountText;
	TextWatcher textWatcher = new IntroduceTextWatcher(this);
	RelativeLayout guideLayout;
	ImageView guideImage;
	private TextView guideOkButton;
	private TextView guideCloseButton;	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_introduce);
		Intent intent = getIntent();
		originalIntro = intent.getStringExtra("intro");
		userSex = intent.getIntExtra("sex", 0);
		guideLayout = (RelativeLayout) findViewById(R.id.introdece_guide);
		guideImage = (ImageView) findViewById(R.id.introdece_guide_img);
		guideOkButton = (TextView) findViewById(R.id.introdece_guide_ok);
		guideCloseButton = (TextView) findViewById(R.id.introdece_guide_close);
		guideOkButton.setOnClickListener(this);
		guideCloseButton.setOnClickListener(this);
		introEditText = (EditText) findViewById(R.id.introduceEditText);
		wordCountText = (TextView) findViewById(R.id.introducetextnumber);
		backLayout = (RelativeLayout) findViewById(R.id.topintro_back);
		saveLayout = (RelativeLayout) findViewById(R.id.topintro_save);
		// The watcher is attached before the pre-fill below, so setText notifies it too.
		introEditText.addTextChangedListener(textWatcher);
		saveLayout.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		introEditText.setOnClickListener(this);
		if (originalIntro != null) {
			introEditText.setText(originalIntro);
			// Cleared after setText so that the pre-filled text does not count as an edit,
			// whatever the watcher did with it.
			currentIntro = null;
		}
	}

	/**
	 * 保存个性签名
	 */
	public void saveIntro(String intro) {
		HashMap<String, String> params = AppUtils.getUserParams();
		params.put("intro", intro);
		IntroduceSaveCallback callback = new IntroduceSaveCallback(this,
				UpdateNameResponse.class, intro);
		ApiClient.post(ServerConfig.buildUrl("/account/update_intro"),
				new RequestParams(params), callback);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.introdece_guide_ok:
		case R.id.introdece_guide_close:
			guideLayout.setVisibility(View.GONE);
			Intent intent = new Intent();
			// currentIntro may be null here if the user never edited, and then the result carries
			// a null "intro".
			intent.putExtra("intro", currentIntro);
			IntroduceOneselfActivity.this.setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.topintro_save:
			if (currentIntro != null) { // 只有用户输入了新的个性签名，才调用保存接口
				saveIntro(currentIntro);
			} else {
				AppUtils.showToast(getApplicationContext(), "没做任何修改");
			}
			break;
		case R.id.topintro_back:
			finish();
			break;
		case R.id.introduceEditText:
			if (originalIntro != null) {
				// Puts the cursor at the end of the original text, clamped to the current length.
				// Example: original "hello" (5) with the field now "hel" (3) gives position 3. A
				// longer edited text still places the cursor at 5.
				introEditText.setSelection(Math.min(originalIntro.length(), introEditText.length()));
			} else {
				// With no original intro, tapping the field places the cursor at the end of the text.
				introEditText.setSelection(introEditText.length());
			}
			introEditText.setCursorVisible(true);
			break;
		}
	}
}
