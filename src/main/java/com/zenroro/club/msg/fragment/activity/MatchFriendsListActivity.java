/*
 * Shows the user's matched friends and lets them be unmatched. onCreate binds the views, builds
 * the list and adapter, then posts the load request, whose MatchFriendsListCallback appends
 * results to matchFriends and refreshes the adapter. A tap opens a chat; a long press shows a
 * popup whose choice calls unmatchFriend, and MatchFriendsUnmatchCallback removes the item on
 * success. The list, adapter and popup fields are package-visible so these helper classes can
 * reach them.
 */
package com.zenroro.club.msg.fragment.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.R;
import com.zenroro.club.base.ui.acitivity.BaseActivity;
import com.zenroro.club.bean.MatchFriends;
import com.zenroro.club.bean.http.MatchFriendsResponse;
import com.zenroro.club.common.config.ServerConfig;
import com.zenroro.club.common.info.AuthParams;
import com.zenroro.club.common.net.ApiClient;
import com.zenroro.club.msg.fragment.adapter.MatchFriendListAdapter;
import com.netease.nim.uikit.popuwindow.RecentConstactsItemLongClickPopuWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 匹配好友
 */
public class MatchFriendsListActivity extends BaseActivity implements View.OnClickListener {
	private View backView;
	private TextView titleView;
	
	private ListView listView;
	List<MatchFriends> matchFriends;
	MatchFriendListAdapter adapter;
	/**
	 * Created lazily by the long-click listener and reused across long presses.
	 */
	RecentConstactsItemLongClickPopuWindow popupWindow;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_match_friends_list);
		// initViews must run before initList, which needs listView, and initList before
		// loadMatchFriends, so the callback finds the list and adapter in place.
		initViews();
		initList();
		loadMatchFriends();
		
	}

	private void initList() {
		matchFriends = new ArrayList<MatchFriends>();
		adapter = new MatchFriendListAdapter(matchFriends, this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new MatchFriendsItemClickListener(this));
		listView.setOnItemLongClickListener(new MatchFriendsItemLongClickListener(this));
	}

	private void initViews() {
		backView = findViewById(R.id.top_back);
		titleView = (TextView) findViewById(R.id.top_title);
		titleView.setText(getResources().getString(R.string.match_list));
		
		backView.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.match_friends_list_lv);
	}
	
	private void loadMatchFriends() {
		HashMap<String, String> params = AuthParams.buildAuthParams();
		ApiClient.post(ServerConfig.buildUrl("/social/match/match_friend"), new RequestParams(params),
				new MatchFriendsListCallback(this, MatchFriendsResponse.class));
	}

	//取消匹配
	final void unmatchFriend(final MatchFriends item) {
		Map<String, String> params = AuthParams.buildAuthParams();
		// The target is the item's uid; the same object goes to the callback so it can be removed
		// from the list on success.
		params.put("touid", item.getUid());
		ApiClient.post(ServerConfig.buildUrl("/social/match/unmatch"), new RequestParams(params), 
				new MatchFriendsUnmatchCallback(this, MatchFriendsResponse.class, item));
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
