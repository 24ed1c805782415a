/*
 * Edits the user's answer to one profile question. onCreate reads the question id, title and
 * current answer from the intent, and initViews shows them with a character count out of 100.
 * newAnswer holds the edited text. On save the page posts it when it is non-empty, or closes when
 * the box still equals the original. When there is neither a new nor an original answer, it
 * returns RESULT_OK with no data.
 */
package com.zenroro.club.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.R;
import com.zenroro.club.base.ui.acitivity.BaseActivity;
import com.zenroro.club.bean.http.my.IndustryResponse;
import com.zenroro.club.common.config.ServerConfig;
import com.zenroro.club.common.net.ApiClient;
import com.zenroro.club.utils.AppUtils;

import java.util.HashMap;

/**
 * 修改资料问题回答界面
 */
public class MyAnswerActivity extends BaseActivity implements View.OnClickListener{
	private TextView titleText;
	 private RelativeLayout backLayout;
	 private RelativeLayout saveLayout;
	 EditText answerEdit;
	 /**
	  * Edited answer. Null or empty means there is nothing new to post.
	  */
	 String newAnswer;
	 TextView numberText;
	 private String answerTitle;
	 private String originalAnswer;
	 private int answerId;
     TextWatcher textWatcher = new AnswerTextWatcher(this);
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
	 	super.onCreate(savedInstanceState);
	 	setContentView(R.layout.activity_myanswer);
	 	Intent intent = getIntent();
	 	answerId = intent.getIntExtra("id", 0);
	 	answerTitle = intent.getStringExtra("answertitle");
	 	originalAnswer = intent.getStringExtra("answer");
	 	initViews();
	 }
	 
	 public void initViews(){
		 titleText = (TextView) findViewById(R.id.answertitel);
		 numberText = (TextView) findViewById(R.id.answernumber);
		 answerEdit = (EditText) findViewById(R.id.answerEditText);
		 titleText.setText(answerTitle);
		 if (originalAnswer != null && !originalAnswer.equals("")) {
			 answerEdit.setText(originalAnswer);
			 // Shows the pre-filled length against the limit of 100, e.g. a 12-character answer
			 // shows "12/100".
			 numberText.setText(originalAnswer.length()+"/100");
			}
		 backLayout = (RelativeLayout) findViewById(R.id.top_back);
		 saveLayout = (RelativeLayout) findViewById(R.id.top_save);
		 
		 backLayout.setOnClickListener(this);
		 saveLayout.setOnClickListener(this);
		 // Attached after the pre-fill, so setText above does not notify the watcher.
		 answerEdit.addTextChangedListener(textWatcher);
		 answerEdit.setOnClickListener(this);
	 }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back:
			finish();
			break;
		case R.id.top_save:
			if (newAnswer != null && !newAnswer.equals("")) {  //输入框内容不能为空
				saveAnswer(answerId ,newAnswer);
			} else if (originalAnswer != null && !originalAnswer.equals("")) {
					if (originalAnswer.equals(answerEdit.getText().toString())) {
						finish();
					}
			}else {
				// Reached when neither a new nor an original answer exists. It returns RESULT_OK
				// with an empty intent.
				Intent intent = new Intent();
				this.setResult(RESULT_OK, intent);
				finish();
			}
			break;
		case R.id.answerEditText:  //点击编辑框
			if (originalAnswer != null && !originalAnswer.equals("") ) {
				// Places the cursor at the end of the original text, clamped to the current
				// length.
				answerEdit.setSelection(Math.min(originalAnswer.length(), answerEdit.length()));
			}else {
				// With no original answer, the hint is cleared once the field is tapped.
				answerEdit.setHint("");
			}
			answerEdit.setCursorVisible(true);
			break;
		}
	}
	 
	public void saveAnswer(int id ,String answer){
		HashMap<String, String> params = AppUtils.getUserParams();
		params.put("id", ""+id);
		params.put("answer", answer);
		// The response is parsed as IndustryResponse.
		AnswerSaveCallback callback = new AnswerSaveCallback(this, IndustryResponse.class);
		ApiClient.post(ServerConfig.buildUrl("/account/update_answer"), new RequestParams(params), callback);
	}
}
