/*
 * Shows the live management screen, which here has only a title and a back button. onCreate
 * inflates the layout, initViews looks up the views and sets the title, and only then does
 * bindListeners attach the click handler. onClick finishes the activity when the back area is
 * tapped.
 */
package com.zenroro.club.settings.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenroro.club.R;
import com.zenroro.club.base.ui.acitivity.BaseActivity;

public class LiveManageActivity extends BaseActivity implements View.OnClickListener {

	private TextView titleText;
	private RelativeLayout backLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings_live_manage_layout);
		initViews();
		bindListeners();
	}

	public void initViews() {
		titleText = (TextView) findViewById(R.id.top_title);
		backLayout = (RelativeLayout) findViewById(R.id.top_back);
		titleText.setText(getString(R.string.my_live_manage));
	}

	private void bindListeners() {
		backLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.top_back:
				finish();
			break;

			default:
				break;
		}
	}

}
