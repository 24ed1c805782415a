/*
 * Shows the user's blacklist and lets an entry be removed after confirmation. onCreate looks up
 * the views and wires the list to an adapter backed by the blackList field. It then posts the user
 * parameters to /user/list_black, with BlackListCallback handling the reply. A long press on an
 * item goes to BlackListItemLongClickListener. showRemoveDialog asks for confirmation, and
 * removeBlack posts the chosen entry's uid to /user/remove_black and passes the position on to
 * BlackListRemoveCallback.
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
import com.zenroro.club.base.ui.view.ButtonDialog;
import com.zenroro.club.bean.Friends;
import com.zenroro.club.bean.http.BlackListResponse;
import com.zenroro.club.common.config.ServerConfig;
import com.zenroro.club.common.info.AuthParams;
import com.zenroro.club.common.net.ApiClient;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.settings.adapter.FollowFansAdapter;
import com.zenroro.club.utils.AppUtils;
import com.netease.nim.uikit.popuwindow.RecentConstactsItemLongClickPopuWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BlackListActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * 黑名单列表
	 */
	ListView blackListView;

	/**
	 * 黑名单列表适配器
	 */
	FollowFansAdapter blackListAdapter;

	/**
	 * 长点击处理
	 */
	RecentConstactsItemLongClickPopuWindow longClickPopup;

	private RelativeLayout titleLayout;
	private TextView titleText;
	LinearLayout emptyView;

	/**
	 * Shared with the adapter built in bindListeners; the positions passed to removeBlack index
	 * into this list.
	 */
	List<Friends> blackList = new ArrayList<Friends>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_black_list_layout);
		initViews();
		bindListeners();
		// Runs after bindListeners, so the adapter is already attached when the reply arrives.
		loadBlackList();

	}

	public void initViews() {
		titleLayout = (RelativeLayout) findViewById(R.id.top_back);
		titleText = (TextView) findViewById(R.id.top_title);
		titleText.setText(getString(R.string.settings_blacklist));
		blackListView = (ListView) findViewById(R.id.my_black_list);
		emptyView = (LinearLayout) findViewById(R.id.no_content);
	}

	private void bindListeners() {
		titleLayout.setOnClickListener(this);
		blackListAdapter = new FollowFansAdapter(blackList, this);
		blackListView.setAdapter(blackListAdapter);
		blackListView.setOnItemLongClickListener(new BlackListItemLongClickListener (this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back:
			// Returns RESULT_OK with an empty Intent, so the caller's onActivityResult sees the
			// screen close normally.
			setResult(RESULT_OK, new Intent());
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 加载黑名单列表
	 */
	private void loadBlackList() {
		// Shows the loading indicator before the request is sent.
		showLoading();

		HashMap<String, String> params = AppUtils.getUserParams();
		ApiClient.post(ServerConfig.buildUrl("/user/list_black"), new RequestParams(params),
				new BlackListCallback (BlackListActivity.this, BlackListResponse.class));
	}

	final void showRemoveDialog(final int position) {
		final ButtonDialog dialog = new ButtonDialog(BlackListActivity.this);
		dialog.setMessage("确定移除吗？");
		dialog.setPositiveListener(new BlackListDismissClickListener (this, position, dialog));
		dialog.setNegativeListener(BlackListRemoveClickListener.create(dialog));
		dialog.show();
	}

	/**
	 * Closes the given dialog; it needs no activity state, so it is static.
	 */
	static void dismissDialog(ButtonDialog dialog, View v) {
		dialog.dismiss();
	}

	/**
	 * position must be a valid index into blackList at call time, or get throws
	 * IndexOutOfBoundsException. The uid becomes a string by concatenation with an empty string,
	 * whatever type getUid returns, and the same position is handed to the callback.
	 */
	final void removeBlack(int position) {
		Map<String, String> params = AuthParams.buildAuthParams();
		params.put("touid", "" + blackList.get(position).getUid());
		ApiClient.post(ServerConfig.buildUrl("/user/remove_black"), new RequestParams(params),
				new BlackListRemoveCallback(BlackListActivity.this, HttpBaseResponse.class, position));
	}


}
