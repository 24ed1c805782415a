/*
 * Lists official notices stored in the local database. onCreate opens a KitDBHelper, binds the
 * list view to an adapter over messages, then loads every stored notice into that list. Tapping a
 * notice with a feed url opens it in BannerWebViewActivity, and the back button finishes the
 * screen.
 */
package com.zenroro.club.msg.fragment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenroro.club.R;
import com.zenroro.club.base.ui.acitivity.BaseActivity;
import com.zenroro.club.bean.OfficialBean;
import com.zenroro.club.msg.fragment.adapter.OfficialMessageAdapter;
import com.netease.nim.uikit.db.KitDBHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 官方消息Activity
 */
public class OfficialMsgActivity extends BaseActivity implements View.OnClickListener {
	private TextView titleView;
	private RelativeLayout backView;
	private ListView listView;
	
	private OfficialMessageAdapter adapter;
	private KitDBHelper dbHelper;
	/**
	 * Shared with the adapter, so it is refilled in place rather than replaced.
	 */
	private List<OfficialBean> messages = new ArrayList<OfficialBean>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_official_msg_list);
		// The helper must exist before loadMessages queries it.
		dbHelper = new KitDBHelper(this);
		initViews();
		initListeners();
		loadMessages();
	}

	/**
	 * 初始化View
	 */
	private void initViews() {
		titleView = (TextView) findViewById(R.id.top_title);
		backView = (RelativeLayout) findViewById(R.id.top_back);
		titleView.setText("官方消息");
		
		listView = (ListView) findViewById(R.id.official_msg_list_lv);
		adapter = new OfficialMessageAdapter(messages, this);
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new OfficialMsgItemClickListener(this));
	}

	/**
	 * 添加事件监听
	 */
	private void initListeners() {
		backView.setOnClickListener(this);
	}

	/**
	 * 加载数据库中的官方通知消息
	 */
	private void loadMessages() {
		// Clearing first keeps a repeat call from duplicating rows.
		messages.clear();
		messages.addAll(dbHelper.queryOfficalMessageAll());
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back:
			finish();
			break;
		// Only reached if a view with this id gets this activity as its click listener; here only
		// the back view is registered.
		case R.id.header_relation_match_container:
			startActivity(new Intent(this, MatchFriendsListActivity.class));
			break;
		case R.id.header_follow_fans_container:
			startActivity(new Intent(this, FollowAndFansListActivity.class));
			break;
		default:
			break;
		}
	}
	
}
