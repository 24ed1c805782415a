/*
 * Shows the outcome screen of real-name verification under the same title as the request screen.
 * The back area is the only view given a click listener. It sets RESULT_OK with an empty Intent
 * and finishes.
 */
package com.zenroro.club.live.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenroro.club.R;
import com.zenroro.club.base.ui.acitivity.BaseActivity;

public class RealNameAuthResultActivity extends BaseActivity implements View.OnClickListener{
	
	private RelativeLayout backLayout;
	private TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_real_name_auth_result_layout);
		initViews();
		setListeners();
	}
	
	public void initViews() {
		this.backLayout = (RelativeLayout) findViewById(R.id.top_back);
		this.titleView = (TextView) findViewById(R.id.top_title);
		this.titleView.setText(getString(R.string.real_name));
	}
	
	private void setListeners() {
		this.backLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.top_back:
				setResult(Activity.RESULT_OK, new Intent());
				finish();
				break;
		}
	}
}
