/*
 * Shows the real-name verification screen with a title bar and one action button. The button opens
 * RealNameAuthResultActivity on top of this screen. The back area sets RESULT_OK and finishes, so
 * a caller waiting for a result sees RESULT_OK whether or not the button was pressed.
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

public class RealNameAuthActivity extends BaseActivity implements View.OnClickListener{
	
	private RelativeLayout backLayout;
	private TextView titleView;
	private TextView authButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_real_name_auth_layout);
		initViews();
		setListeners();
	}
	
	public void initViews() {
		this.backLayout = (RelativeLayout) findViewById(R.id.top_back);
		this.titleView = (TextView) findViewById(R.id.top_title);
		this.titleView.setText(getString(R.string.real_name));
		
		this.authButton = (TextView) findViewById(R.id.real_name_btn);
	}
	
	private void setListeners() {
		this.backLayout.setOnClickListener(this);
		this.authButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.top_back:
				// The result Intent carries no extras; only the result code tells the caller
				// anything.
				setResult(Activity.RESULT_OK, new Intent());
				finish();
				break;
			case R.id.real_name_btn:
				// This screen is not finished here, so returning from the result screen lands back
				// on it.
				startActivity(new Intent(RealNameAuthActivity.this, RealNameAuthResultActivity.class));
				break;
		}
	}
}
