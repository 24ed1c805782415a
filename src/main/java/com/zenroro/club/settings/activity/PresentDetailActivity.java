/*
 * Shows a list of present records fetched from the server. onCreate looks up the views and
 * attaches a PresentDetailAdapter backed by the presents list. It then posts the user parameters
 * plus a page number to /account/convert_list, with PresentDetailCallback handling the reply. The
 * back button finishes with RESULT_OK.
 */
package com.zenroro.club.settings.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.R;
import com.zenroro.club.base.ui.acitivity.BaseActivity;
import com.zenroro.club.bean.http.PresentDetailResponse;
import com.zenroro.club.bean.http.PresentDetailResponse.PresentDetail;
import com.zenroro.club.common.config.ServerConfig;
import com.zenroro.club.common.net.ApiClient;
import com.zenroro.club.settings.adapter.PresentDetailAdapter;
import com.zenroro.club.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class PresentDetailActivity extends BaseActivity implements View.OnClickListener {

	LinearLayout headerEmptyView, titleLayout;
	View titleLine;
	ListView presentListView;

	PresentDetailAdapter presentAdapter;


	private RelativeLayout backLayout;
	private TextView titleText;

	/**
	 * Handed to the adapter in initViews as its data list.
	 */
	ArrayList<PresentDetail> presents = new ArrayList<PresentDetail>();
	/**
	 * Page counter sent with the request; it starts at 1, so the first call asks for page 1 as the
	 * string "1".
	 */
	int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_present_detail_layout);
		initViews();
		loadPresents();
	}

	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.top_back);
		titleText = (TextView) findViewById(R.id.top_title);
		titleText.setText(getString(R.string.present_detail_title));

		presentListView = (ListView) findViewById(R.id.present_detail_list);
		headerEmptyView = (LinearLayout) findViewById(R.id.no_content);
		titleLayout = (LinearLayout) findViewById(R.id.present_detail_title);
		titleLine = findViewById(R.id.present_detail_title_line);

		backLayout.setOnClickListener(this);

		presentAdapter = new PresentDetailAdapter(PresentDetailActivity.this, presents);
		// The adapter is attached before loadPresents runs, so it exists when the reply arrives.
		presentListView.setAdapter(presentAdapter);
	}

	/**
	 * 加载数据接口
	 */
	private void loadPresents() {
		// Shows the loading indicator before the request goes out.
		showLoading();
		HashMap<String, String> params = AppUtils.getUserParams();
		// Added to the parameter map returned by getUserParams, next to the user fields.
		params.put("page", "" + page);
		ApiClient.post(ServerConfig.buildUrl("/account/convert_list"), new RequestParams(params),
			new PresentDetailCallback (this, PresentDetailResponse.class));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back:
			setResult(RESULT_OK, new Intent());
			finish();
		break;

		default:
			break;
		}
	}
}
