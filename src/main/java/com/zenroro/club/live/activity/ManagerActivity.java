/*
 * Shows two swipeable pages for one room, the room's managers and its black list, for the room
 * given by the "roomid" Intent extra. onCreate reads the room id, inflates both pages, and wires
 * the tab headers and long-click listeners. It then writes zero counts into the titles and posts
 * both list requests; showManagers and showBlackList refill the pages from the results.
 * managerList and blackList are the lists the adapters wrap, so they are cleared and refilled in
 * place rather than replaced. cancelManager posts a removal for a uid, and removeManager drops
 * that uid from whichever list holds it.
 */
package com.zenroro.club.live.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.R;
import com.zenroro.club.base.ui.acitivity.BaseActivity;
import com.zenroro.club.base.ui.adapter.ContentPagerAdapter;
import com.zenroro.club.base.ui.view.ButtonDialog;
import com.zenroro.club.base.ui.view.HorizontalViewPager;
import com.zenroro.club.bean.http.ManageListResponse;
import com.zenroro.club.common.config.ServerConfig;
import com.zenroro.club.common.net.ApiClient;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.live.view.manage.ManagerListAdapter;
import com.zenroro.club.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 管理员列表
 *
 */
public class ManagerActivity extends BaseActivity implements View.OnClickListener {

    private LayoutInflater inflater;

    private RelativeLayout managerTabLayout;

    private TextView managerTab;

    private TextView managerTabLine;

    private TextView managerListTitle;

    private ListView managerListView;

    private ManagerListAdapter managerAdapter;

    private RelativeLayout blackTabLayout;

    private TextView blackTab;

    private TextView blackTabLine;

    private TextView blackListTitle;

    private ListView blackListView;

    private ManagerListAdapter blackAdapter;

    private int roomId;

    private LinearLayout bottomLayout;

    private HorizontalViewPager viewPager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_manager);

        this.inflater = LayoutInflater.from(this);

        readRoomId();

        initViews();

        setupListeners();
    }

    private void readRoomId() {
        Intent intent = getIntent();
        // A missing extra gives room id 0, which is then sent with every request.
        this.roomId = intent.getIntExtra("roomid", 0);
    }

    private void initViews() {
        this.managerTabLayout = (RelativeLayout) findViewById(R.id.manager_list_layout);
        this.managerTab = (TextView) findViewById(R.id.manager_list);
        this.managerTabLine = (TextView) findViewById(R.id.manager_list_line);

        this.blackTabLayout = (RelativeLayout) findViewById(R.id.manager_black_list_layout);
        this.blackTab = (TextView) findViewById(R.id.manager_black_list);
        this.blackTabLine = (TextView) findViewById(R.id.manager_black_list_line);

        this.bottomLayout = (LinearLayout) findViewById(R.id.manager_bottom_layout);

        LinearLayout managerListLayout = (LinearLayout) inflater.inflate(R.layout.manager_list, null);

        this.managerListTitle = (TextView) managerListLayout.findViewById(R.id.manager_list_title);

        this.managerListView = (ListView) managerListLayout.findViewById(R.id.manager_listview);

        LinearLayout blackListLayout = (LinearLayout) inflater.inflate(R.layout.manager_black_list, null);

        this.blackListTitle = (TextView) blackListLayout.findViewById(R.id.manager_black_list_title);

        this.blackListView = (ListView) blackListLayout.findViewById(R.id.manager_black_listview);

        // Page 0 is the manager list and page 1 the black list; onClick and updateTabs use the
        // same indexes.
        ArrayList<View> views = new ArrayList<View>();
        views.add(managerListLayout);
        views.add(blackListLayout);
        PagerAdapter adapter = new ContentPagerAdapter(views);

        this.viewPager = (HorizontalViewPager) findViewById(R.id.manager_viewpager);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ManagerPageChangeListener(this));
        viewPager.setCurrentItem(0);
    }

    private void setupListeners() {
        this.managerTabLayout.setOnClickListener(this);
        this.blackTabLayout.setOnClickListener(this);
        this.bottomLayout.setOnClickListener(this);
        managerListView.setOnItemLongClickListener(new RevokeItemLongClickListener(this));

        blackListView.setOnItemLongClickListener(new RemoveItemLongClickListener(this));

        // Titles start at zero counts so they read sensibly before any response arrives.
        updateManagerTitle(0, 0);
        updateBlackListTitle(0);
        updateTabs(0);

        // The two requests are independent: managers go to ManagerListCallback and the black list
        // to ManagerListRefreshCallback.
        loadManagerList();
        loadBlackList();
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
                finish();
                break;
        }
    }

    /**
     * Holds the most recent confirmation dialog; each showConfirmDialog call replaces it with a
     * new one.
     */
    ButtonDialog dialog;

    /**
     * Builds a dialog that a touch outside cannot dismiss. Its positive button hands the chosen
     * manager to KickConfirmClickListener, and its negative button goes to
     * DismissDialogClickListener.
     */
    void showConfirmDialog(String msg, ManageListResponse.ManagerInfo manager) {
        dialog = new ButtonDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage(msg);
        dialog.setPositiveButton(getResources().getString(R.string.ok), new KickConfirmClickListener(this, manager));
        dialog.setNegativeButton(getResources().getString(R.string.cancel), new DismissDialogClickListener(this));
        dialog.show();
    }

    /**
     * Index 0 highlights the manager tab in black with its underline shown. Any other value
     * highlights the black-list tab instead, so 2 or -1 behave like 1.
     */
    final void updateTabs(int tabIndex) {
        if(tabIndex == 0){
            managerTab.setTextColor(getResources().getColor(R.color.black));
            managerTabLine.setVisibility(View.VISIBLE);

            blackTab.setTextColor(getResources().getColor(R.color.gray_99));
            blackTabLine.setVisibility(View.INVISIBLE);
        }else {
            managerTab.setTextColor(getResources().getColor(R.color.gray_99));
            managerTabLine.setVisibility(View.INVISIBLE);

            blackTab.setTextColor(getResources().getColor(R.color.black));
            blackTabLine.setVisibility(View.VISIBLE);
        }
    }

    private void loadManagerList() {


        HashMap<String, String> _params = AppUtils.getUserParams();
        // The room id is added as a decimal string next to the user parameters from
        // AppUtils.getUserParams.
        _params.put("roomid", "" + roomId);
        RequestParams params = new RequestParams(_params);
        ApiClient.post(ServerConfig.buildUrl("/subroom/manage/manage_list"), params, new ManagerListCallback(this, ManageListResponse.class));
    }

    private void loadBlackList() {


        HashMap<String, String> _params = AppUtils.getUserParams();
        _params.put("roomid", "" + roomId);
        RequestParams params = new RequestParams(_params);
        ApiClient.post(ServerConfig.buildUrl("/room/kick_list"), params, new ManagerListRefreshCallback(this, ManageListResponse.class));
    }

    /**
     * The endpoint and parameter name follow list membership. For example, uid 42 found in
     * blackList posts "buid"=42 to /room/remove_black; otherwise it posts "muid"=42 to
     * /subroom/manage/cancel_manage. The uid is also handed to ManagerOperationCallback.
     */
    final void cancelManager(int uid) {
        // A black list entry is taken off the black list; a manager loses the role.
        boolean black = indexOf(blackList, uid) >= 0;
        HashMap<String, String> _params = AppUtils.getUserParams();
        _params.put(black ? "buid" : "muid", "" + uid);
        _params.put("roomid", "" + roomId);
        RequestParams params = new RequestParams(_params);
        ApiClient.post(ServerConfig.buildUrl(black ? "/room/remove_black" : "/subroom/manage/cancel_manage"), params,
                new ManagerOperationCallback(this, HttpBaseResponse.class, uid));
    }

    /**
     * Linear search by uid that returns the first matching position, or -1 when the uid is absent
     * or the list is empty.
     */
    private static int indexOf(List<ManageListResponse.ManagerInfo> list, int uid) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getUid() == uid) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Drops the uid from both lists. The manager loop breaks right after removing, because
     * continuing a for-each over a list just modified would throw ConcurrentModificationException.
     * The black list is searched by index instead, and its title count is refreshed after removal.
     */
    final void removeManager(int uid) {
        for (ManageListResponse.ManagerInfo _manager : managerList) {
            if (_manager.getUid() == uid) {
                managerList.remove(_manager);
                managerAdapter.notifyDataSetChanged();
                break;
            }
        }
        int black = indexOf(blackList, uid);
        if (black >= 0) {
            blackList.remove(black);
            blackAdapter.notifyDataSetChanged();
            updateBlackListTitle(blackList.size());
        }
    }

    /**
     * The first call creates the adapter around managerList itself, so later calls only refill
     * that list and notify. The title pairs the received count with total, for example 3 and 5.
     */
    void showManagers(List<ManageListResponse.ManagerInfo> managers, int total) {
        if (managerAdapter == null) {
            managerAdapter = new ManagerListAdapter(managerList, this);
            managerListView.setAdapter(managerAdapter);
        }
        managerList.clear();
        managerList.addAll(managers);
        managerAdapter.notifyDataSetChanged();
        updateManagerTitle(managers.size(), total);
    }

    List<ManageListResponse.ManagerInfo> managerList = new ArrayList<ManageListResponse.ManagerInfo>();

    /**
     * Same refill pattern as showManagers, except the title gets only the received count and total
     * is not used.
     */
    final void showBlackList(List<ManageListResponse.ManagerInfo> blacks, int total) {
        if (blackAdapter == null) {
            blackAdapter = new ManagerListAdapter(blackList, this);
            blackListView.setAdapter(blackAdapter);
        }
        blackList.clear();
        blackList.addAll(blacks);
        blackAdapter.notifyDataSetChanged();
        updateBlackListTitle(blacks.size());
    }

    List<ManageListResponse.ManagerInfo> blackList = new ArrayList<ManageListResponse.ManagerInfo>();

    private void updateManagerTitle(int managers, int total) {
        Resources resources = getResources();
        // The resource format takes two integers in order: the shown manager count, then the
        // total.
        String title = String.format(resources.getString(R.string.manager_list_set), managers, total);
        managerListTitle.setText(title);
    }

    private void updateBlackListTitle(int blackCount) {
        Resources resources = getResources();
        // The resource format takes a single integer, the black-list size.
        String title = String.format(resources.getString(R.string.manager_black_list_set), blackCount);
        blackListTitle.setText(title);
    }

}
