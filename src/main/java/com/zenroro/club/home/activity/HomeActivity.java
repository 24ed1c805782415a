package com.zenroro.club.home.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.netease.nim.uikit.db.KitDBHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.zenroro.club.R;
import com.zenroro.club.base.ui.acitivity.BaseActivity;
import com.zenroro.club.bean.http.ServerConfigResponse;
import com.zenroro.club.bean.http.SystemMessageResponse;
import com.zenroro.club.common.config.ServerConfig;
import com.zenroro.club.common.net.ApiClient;
import com.zenroro.club.home.dialog.NewUserRewardDialog;
import com.zenroro.club.msg.fragment.event.MessageEventBus;
import com.zenroro.club.tcp.listener.ActionKey;
import com.zenroro.club.tcp.listener.TcpManager;
import com.zenroro.club.utils.AppUtils;
import com.zenroro.club.utils.SharedPrefs;

import java.util.List;

/**
 * The main screen: four tabs (0 like, 1 live, 2 messages, 3 me) over a bottom bar. It takes the
 * one-to-one pushes of the chat socket and the system messages into the local message tables and
 * keeps the unread counters (prefs "im_message_unread_num") shown on the messages tab.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener {

	public static final int TAB_LIKE = 0;
	public static final int TAB_LIVE = 1;
	public static final int TAB_MSG = 2;
	public static final int TAB_MY = 3;

	KitDBHelper dbHelper;
	SharedPrefs unreadStore;
	int officialUnreadCount, matchUnreadCount, fansUnreadCount, superLikeUnreadCount, chatUnreadCount;

	private final Fragment[] tabs = new Fragment[4];
	private final int[] tabIds = {R.id.home_tab_like, R.id.home_tab_live, R.id.home_tab_msg, R.id.home_tab_my};
	private View bottomBar;
	private TextView unreadBadge;
	private int currentTab = -1;
	private TcpMessageHandler tcpHandler;
	private final MessageEventBus.UnreadListener chatUnreadListener = new MessageEventBus.UnreadListener() {
		@Override
		public void onUnreadCount(int count) {
			chatUnreadCount = count;
			refreshUnreadBadge();
		}
	};
	private MsgService msgService;
	/** Counts the chat unread from the shell's start, whichever tab is shown. */
	private final Observer<List<RecentContact>> recentObserver = new Observer<List<RecentContact>>() {
		@Override
		public void onEvent(List<RecentContact> changed) {
			chatUnreadListener.onUnreadCount(msgService.getTotalUnreadCount());
		}
	};
	/** Takes every write to the unread store, such as a fixed row's count cleared when the row is read. */
	private final SharedPreferences.OnSharedPreferenceChangeListener unreadStoreListener =
			new SharedPreferences.OnSharedPreferenceChangeListener() {
		@Override
		public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
			loadUnreadCounts();
			refreshUnreadBadge();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		bottomBar = findViewById(R.id.home_bottom_bar);
		unreadBadge = (TextView) findViewById(R.id.home_tab_msg_badge);
		for (int id : tabIds) {
			findViewById(id).setOnClickListener(this);
		}

		dbHelper = new KitDBHelper(this);
		unreadStore = SharedPrefs.create(this, "im_message_unread_num");
		loadUnreadCounts();
		getSharedPreferences("im_message_unread_num", MODE_PRIVATE).registerOnSharedPreferenceChangeListener(unreadStoreListener);
		msgService = NIMClient.getService(MsgService.class);
		chatUnreadCount = msgService.getTotalUnreadCount();
		NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, true);

		tcpHandler = new TcpMessageHandler(this);
		TcpManager.getInstance().register(tcpHandler, new ActionKey("MS_ONE_TO_ONE"));
		MessageEventBus.getInstance().register(chatUnreadListener);

		selectTab(TAB_LIKE);
		refreshUnreadBadge();
		requestSystemMessages();
		requestChatServer();

		// A freshly registered user (PerfectDataActivity passes "sex") gets the welcome reward.
		if (getIntent().hasExtra("sex")) {
			new NewUserRewardDialog(this).show();
		}
	}

	@Override
	protected void onDestroy() {
		TcpManager.getInstance().unregister(tcpHandler);
		MessageEventBus.getInstance().unregister(chatUnreadListener);
		NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, false);
		getSharedPreferences("im_message_unread_num", MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(unreadStoreListener);
		super.onDestroy();
	}

	private void loadUnreadCounts() {
		officialUnreadCount = (Integer) unreadStore.get("official_message_unread_num", 0);
		matchUnreadCount = (Integer) unreadStore.get("match_message_unread_num", 0);
		fansUnreadCount = (Integer) unreadStore.get("fans_message_unread_num", 0);
		superLikeUnreadCount = (Integer) unreadStore.get("super_like_message_unread_num", 0);
	}

	@Override
	public void onBackPressed() {
		// The home screen stays alive in the background, like the launcher's task.
		moveTaskToBack(true);
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < tabIds.length; i++) {
			if (tabIds[i] == v.getId()) {
				selectTab(i);
				return;
			}
		}
	}

	/** The tab fragments, by class name (each tab belongs to its own area of the app). */
	static final String[] TAB_CLASSES = {
			"com.zenroro.club.like.fragment.LikeFragment",
			"com.zenroro.club.live.fragment.LiveHomeFragment",
			"com.zenroro.club.msg.fragment.MsgFragment",
			"com.zenroro.club.my.fragment.MyFragment"};

	private Fragment createTab(int index) {
		return Fragment.instantiate(this, TAB_CLASSES[index]);
	}

	/** Shows tab 0 like, 1 live, 2 messages or 3 me; each tab's fragment is made once. */
	public void selectTab(int index) {
		if (index < 0 || index >= tabs.length || index == currentTab) {
			return;
		}
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		if (currentTab >= 0 && tabs[currentTab] != null) {
			ft.hide(tabs[currentTab]);
		}
		if (tabs[index] == null) {
			tabs[index] = createTab(index);
			ft.add(R.id.home_content, tabs[index], "tab" + index);
		} else {
			ft.show(tabs[index]);
		}
		ft.commitAllowingStateLoss();
		for (int i = 0; i < tabIds.length; i++) {
			findViewById(tabIds[i]).setSelected(i == index);
		}
		currentTab = index;
	}

	public int getCurrentTab() {
		return currentTab;
	}

	/** 1 shows the bottom bar, any other value hides it (the like tab hides it over a card). */
	public void setBottomBarVisible(int visible) {
		bottomBar.setVisibility(visible == 1 ? View.VISIBLE : View.GONE);
	}

	/** Shows the sum of the four unread counters and the chat unread total on the messages tab. */
	public void refreshUnreadBadge() {
		int total = officialUnreadCount + matchUnreadCount + fansUnreadCount + superLikeUnreadCount + chatUnreadCount;
		if (total > 0) {
			unreadBadge.setText(total > 99 ? "99+" : String.valueOf(total));
			unreadBadge.setVisibility(View.VISIBLE);
		} else {
			unreadBadge.setVisibility(View.GONE);
		}
	}

	/** Connects the chat socket after sign-in: the one-to-one pushes come over it, and the room and host screens use it. */
	private void requestChatServer() {
		ApiClient.post(ServerConfig.buildUrl("/live/chat/iplist"), new RequestParams(AppUtils.getUserParams()),
				new ChatServerCallback(ServerConfigResponse.class));
	}

	private void requestSystemMessages() {
		RequestParams params = new RequestParams(AppUtils.getUserParams());
		ApiClient.post(ServerConfig.buildUrl("/user/system_msg"), params,
				new SystemMessageCallback(this, SystemMessageResponse.class));
	}
}
