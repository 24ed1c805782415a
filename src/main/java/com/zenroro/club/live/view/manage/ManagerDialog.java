/*
 * A full-width dialog with two pages, the room's managers and its black list, switched by tab
 * clicks or swipes. After construction, setRoomIdAndLoad must be called to fetch both lists from
 * the server. Each successful reply replaces the matching in-memory list, which also backs that
 * page's adapter. Long-pressing a row opens a confirmation whose OK button sends a cancel-manager
 * or a remove-from-black-list request. A successful reply drops that row locally without
 * reloading. The bottom bar dismisses the dialog.
 */
package com.zenroro.club.live.view.manage;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.R;
import com.zenroro.club.base.ui.adapter.ContentPagerAdapter;
import com.zenroro.club.base.ui.view.ButtonDialog;
import com.zenroro.club.base.ui.view.HorizontalViewPager;
import com.zenroro.club.bean.http.ManageListResponse;
import com.zenroro.club.bean.http.ManageListResponse.ManagerInfo;
import com.zenroro.club.common.config.ServerConfig;
import com.zenroro.club.common.net.ApiClient;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.utils.AppUtils;
import com.zenroro.club.utils.Dimens;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("deprecation")
public class ManagerDialog extends Dialog implements View.OnClickListener {
	private Window window;
	private LayoutInflater inflater;
	private RelativeLayout managerListLayout;
	private TextView managerTab, managerTabLine, managerListTitle;
	private ListView managerListView;
	private ManagerListAdapter managerAdapter;
	private RelativeLayout blackListLayout;
	private TextView blackListTab, blackListTabLine, blackListTitle;
	private ListView blackListView;
	private ManagerListAdapter blackListAdapter;
	private LinearLayout bottomLayout;
	private HorizontalViewPager viewPager;
	private String roomId;
	/**
	 * Both lists are handed to their adapters by reference, so they are only cleared and refilled
	 * in place, never reassigned.
	 */
	List<ManagerInfo> managers = new ArrayList<ManagerInfo>();
	List<ManagerInfo> blackList = new ArrayList<ManagerInfo>();
	/**
	 * A fresh ButtonDialog is stored here on every confirmation, and its button handlers dismiss
	 * whichever instance is current.
	 */
	ButtonDialog confirmDialog;
	Context context;

	public ManagerDialog(Context context) {
		super(context, R.style.DialogStyleUP);
		// context is stored before init because initViews builds its inflater and reads resources
		// from this field.
		this.context = context;
		init(context);
	}

	private void init(Context context) {
		window = getWindow();
		window.setContentView(R.layout.dialog_manager);
		android.view.WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = (int) Dimens.screenWidth;
		// -1 is WindowManager.LayoutParams.MATCH_PARENT, so the dialog fills the screen height
		// while its width is the screen width from Dimens.
		lp.height = -1;
		window.setAttributes(lp);
		initViews();
		bindListeners();
	}

	/**
	 * Both requests are sent at once and finish independently, so either list may appear first.
	 * roomId is set first because both requests read it.
	 */
	public void setRoomIdAndLoad(String roomId) {
		this.roomId = roomId;
		requestManagers();
		requestKickList();
	}

	private void initViews() {
		this.inflater = LayoutInflater.from(context);
		managerListLayout = (RelativeLayout) findViewById(R.id.manager_list_layout);
		managerTab = (TextView) findViewById(R.id.manager_list);
		managerTabLine = (TextView) findViewById(R.id.manager_list_line);
		blackListLayout = (RelativeLayout) findViewById(R.id.manager_black_list_layout);
		blackListTab = (TextView) findViewById(R.id.manager_black_list);
		blackListTabLine = (TextView) findViewById(R.id.manager_black_list_line);
		bottomLayout = (LinearLayout) findViewById(R.id.manager_bottom_layout);
		// Manager list page
		LinearLayout managerListPage = (LinearLayout) inflater.inflate(R.layout.manager_list, null);
		managerListTitle = (TextView) managerListPage.findViewById(R.id.manager_list_title);
		managerListView = (ListView) managerListPage.findViewById(R.id.manager_listview);

		// Black list page
		LinearLayout blackListPage = (LinearLayout) inflater.inflate(R.layout.manager_black_list, null);
		blackListTitle = (TextView) blackListPage.findViewById(R.id.manager_black_list_title);
		blackListView = (ListView) blackListPage.findViewById(R.id.manager_black_listview);

		// Both pages are inflated without a parent because the pager adapter attaches them. Order
		// matters: index 0 is the manager list and 1 is the black list, which onClick and
		// updateTabs both assume.
		ArrayList<View> pages = new ArrayList<View>();
		pages.add(managerListPage);
		pages.add(blackListPage);
		viewPager = (HorizontalViewPager) findViewById(R.id.manager_viewpager);
		viewPager.setAdapter(new ContentPagerAdapter(pages));
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				// Keeps the tab colors and underlines in step with swipes as well as with tab
				// clicks.
				updateTabs(arg0);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
		viewPager.setCurrentItem(0);
	}

	private void bindListeners() {
		managerListLayout.setOnClickListener(this);
		blackListLayout.setOnClickListener(this);
		bottomLayout.setOnClickListener(this);
		managerListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// The row position indexes managers directly, which holds because the adapter
				// shows exactly that list.
				ManagerInfo managerInfo = managers.get(arg2);
				StringBuffer buffer = new StringBuffer();
				buffer.append("是否撤销");
				buffer.append(managerInfo.getNickname() + "?");
				// Mode 0 makes the OK button revoke this manager.
				showConfirmDialog(0, buffer.toString(), managerInfo);
				return true;
			}
		});
		blackListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				ManagerInfo managerInfo = blackList.get(arg2);
				StringBuffer buffer = new StringBuffer();
				buffer.append("是否移除");
				buffer.append(managerInfo.getNickname() + "?");
				// Mode 1 makes the OK button remove this user from the black list.
				showConfirmDialog(1, buffer.toString(), managerInfo);
				// Returns false, so this long press is not reported as consumed, unlike the
				// manager list handler above.
				return false;
			}
		});
		// Titles start with zero counts so both pages show text before the server replies.
		updateTitle(0, 0);
		updateBlackTitle(0);
		updateTabs(0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.manager_list_layout:
			viewPager.setCurrentItem(0);
			break;
		case R.id.manager_black_list_layout:
			viewPager.setCurrentItem(1);
			break;
		case R.id.manager_bottom_layout:
			dismiss();
			break;
		}
	}

	final void showConfirmDialog(final int mode, String msg, final ManagerInfo info) {
		confirmDialog = new ButtonDialog(context);
		confirmDialog.setCanceledOnTouchOutside(false);
		confirmDialog.setMessage(msg);
		confirmDialog.setPositiveButton(context.getResources().getString(R.string.ok), new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				confirmDialog.dismiss();
				// A network type of -1 only shows a toast, and no request is sent.
				if (AppUtils.getNetworkType(context) == -1) {
					AppUtils.showToast(context, "网络不稳定");
				} else {
					// mode is captured from the call: 0 revokes a manager, and any other value
					// removes a black-list entry.
					if (mode == 0) {
						cancelManage(info.getUid());
					} else {
						removeBlack(info.getUid());
					}
				}
			}
		});
		confirmDialog.setNegativeButton(context.getResources().getString(R.string.cancel), new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				confirmDialog.dismiss();
			}
		});
		confirmDialog.show();
	}

	private void updateTabs(int index) {
		// Any index other than 0 highlights the black-list tab.
		if (index == 0) {
			managerTab.setTextColor(context.getResources().getColor(R.color.black));
			managerTabLine.setVisibility(View.VISIBLE);
			blackListTab.setTextColor(context.getResources().getColor(R.color.gray_99));
			blackListTabLine.setVisibility(View.INVISIBLE);
		} else {
			managerTab.setTextColor(context.getResources().getColor(R.color.gray_99));
			managerTabLine.setVisibility(View.INVISIBLE);
			blackListTab.setTextColor(context.getResources().getColor(R.color.black));
			blackListTabLine.setVisibility(View.VISIBLE);
		}
	}

	private void requestManagers() {
		HashMap<String, String> params = AppUtils.getUserParams();
		params.put("roomid", roomId + "");
		ApiClient.post(ServerConfig.buildUrl("/subroom/manage/manage_list"), new RequestParams(params),
				new JsonResponseHandler(ManageListResponse.class) {

					@Override
					public void onSuccess(HttpBaseResponse response) {
						// Only result 1 with a non-null list updates the page. Any other reply
						// leaves the old list in place and shows nothing.
						if (response.getResult() == 1) {
							ManageListResponse managerList = (ManageListResponse) response;
							if (managerList.getData() != null && managerList.getData().getList() != null)
								onManagersLoaded(managerList.getData().getList(), managerList.getData()
										.getMaxManageNum());
						}
					}

					@Override
					public void onFailure(Throwable error) {
						// A transport failure only shows a toast and leaves the page as it was.
						AppUtils.showToast(context, context.getString(R.string.fail_to_net));
					}
				});
	}

	private void requestKickList() {
		HashMap<String, String> params = AppUtils.getUserParams();
		params.put("roomid", roomId + "");
		ApiClient.post(ServerConfig.buildUrl("/room/kick_list"), new RequestParams(params),
				new JsonResponseHandler(ManageListResponse.class) {

					@Override
					public void onSuccess(HttpBaseResponse response) {
						// The black list uses the same response type and checks as the manager
						// list.
						if (response.getResult() == 1) {
							ManageListResponse managerList = (ManageListResponse) response;
							if (managerList.getData() != null && managerList.getData().getList() != null)
								onBlackListLoaded(managerList.getData().getList(), managerList.getData()
										.getMaxManageNum());
						}
					}

					@Override
					public void onFailure(Throwable error) {
						AppUtils.showToast(context, context.getString(R.string.fail_to_net));
					}
				});
	}

	final void cancelManage(final int muid) {
		HashMap<String, String> params = AppUtils.getUserParams();
		params.put("muid", muid + "");
		params.put("roomid", roomId + "");
		ApiClient.post(ServerConfig.buildUrl("/subroom/manage/cancel_manage"), new RequestParams(params),
				new JsonResponseHandler(HttpBaseResponse.class) {

					@Override
					public void onSuccess(HttpBaseResponse response) {
						// On success the row is dropped locally instead of reloading the list.
						// Otherwise the server's message is shown.
						if (response != null && response.getResult() == 1) {
							AppUtils.showToast(context, "操作成功");
							removeManager(muid);
						} else {
							AppUtils.showToast(context, response.getMsg());
						}
					}

					@Override
					public void onFailure(Throwable error) {
						AppUtils.showToast(context, context.getString(R.string.fail_to_net));
					}
				});
	}

	final void removeBlack(final int buid) {
		HashMap<String, String> params = AppUtils.getUserParams();
		params.put("buid", buid + "");
		params.put("roomid", roomId + "");
		ApiClient.post(ServerConfig.buildUrl("/room/remove_black"), new RequestParams(params),
				new JsonResponseHandler(HttpBaseResponse.class) {

					@Override
					public void onSuccess(HttpBaseResponse response) {
						// Mirrors cancelManage: success drops the black-list row locally, and any
						// other result shows the server's message.
						if (response != null && response.getResult() == 1) {
							AppUtils.showToast(context, "操作成功");
							removeBlacklistItem(buid);
						} else {
							AppUtils.showToast(context, response.getMsg());
						}
					}

					@Override
					public void onFailure(Throwable error) {
						AppUtils.showToast(context, context.getString(R.string.fail_to_net));
					}
				});
	}

	final void removeManager(int uid) {
		for (ManagerInfo managerInfo : managers) {
			if (managerInfo.getUid() == uid) {
				// Returning right after the remove ends the for-each loop before its iterator
				// advances again, which would throw ConcurrentModificationException. Only the
				// first row with this uid is removed, and no match leaves the list unchanged. The
				// adapter exists here because the uid came from a row of a loaded list.
				managers.remove(managerInfo);
				managerAdapter.notifyDataSetChanged();
				return;
			}
		}
	}

	final void removeBlacklistItem(int uid) {
		for (ManagerInfo managerInfo : blackList) {
			if (managerInfo.getUid() == uid) {
				blackList.remove(managerInfo);
				blackListAdapter.notifyDataSetChanged();
				return;
			}
		}
	}

	private void onManagersLoaded(List<ManagerInfo> data, int maxManageNum) {
		// The adapter is created on the first successful load, so no row can be long-pressed
		// before it exists.
		if (managerAdapter == null) {
			managerAdapter = new ManagerListAdapter(managers, context);
			managerListView.setAdapter(managerAdapter);
		}
		// The list is cleared and refilled in place because the adapter holds this same list
		// object.
		managers.clear();
		managers.addAll(data);
		managerAdapter.notifyDataSetChanged();
		// For example, 3 managers returned with a maximum of 5 formats the title with 3 and 5.
		updateTitle(data.size(), maxManageNum);
	}

	final void onBlackListLoaded(List<ManagerInfo> data, int maxManageNum) {
		if (blackListAdapter == null) {
			blackListAdapter = new ManagerListAdapter(blackList, context);
			blackListView.setAdapter(blackListAdapter);
		}
		blackList.clear();
		blackList.addAll(data);
		blackListAdapter.notifyDataSetChanged();
		// The black-list title is formatted from the row count alone.
		updateBlackTitle(data.size());
	}

	private void updateTitle(int managerCount, int maxManageNum) {
		// The resource is formatted with the count first and the maximum second.
		String titleText = String.format(context.getResources().getString(R.string.manager_list_set), managerCount,
				maxManageNum);
		managerListTitle.setText(titleText);
	}

	private void updateBlackTitle(int blackListCount) {
		String titleText = String.format(context.getResources().getString(R.string.manager_black_list_set),
				blackListCount);
		blackListTitle.setText(titleText);
	}
}
