/*
 * Shows the followed-rooms tab: a ListView of HallMasterData rooms inside a pull-to-refresh
 * container, with an empty view shown when the list has no rows. The rooms list is shared with
 * FollowListAdapter. loadFollowRooms posts to the follow_rooms endpoint with FollowCallback, and
 * bindFollowData replaces the shared list and notifies the adapter. The first load is deferred:
 * onViewCreated sets initialized and calls loadData, which schedules a refresh only when the
 * fragment is also visible and dataLoaded is false. Tapping the go-to-hall image asks tabListener
 * to switch to index 1.
 */
package com.zenroro.club.live.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.R;
import com.zenroro.club.base.ui.acitivity.BaseActivity;
import com.zenroro.club.base.ui.view.BaseFragment;
import com.zenroro.club.base.ui.view.LoadMoreListener;
import com.zenroro.club.base.ui.view.PullToRefreshListener;
import com.zenroro.club.base.ui.view.PullToRefreshView;
import com.zenroro.club.bean.HallMasterData;
import com.zenroro.club.bean.http.hall.FollowResponse;
import com.zenroro.club.common.config.ServerConfig;
import com.zenroro.club.common.net.ApiClient;
import com.zenroro.club.live.adapter.FollowListAdapter;
import com.zenroro.club.utils.AppUtils;
import com.zenroro.club.utils.Dimens;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LiveFollowFragment extends BaseFragment implements View.OnClickListener, PullToRefreshListener, LoadMoreListener {
    private View emptyView;
    private ImageView toHallView;

    /**
     * Set through setTabListener and may stay null, so onClick checks it before use.
     */
    private OnIndexSelectedListener tabListener;
    PullToRefreshView refreshView;
    private ListView followList;

    private boolean initialized;
    /**
     * Held weakly so the fragment does not keep its activity alive; get() returns null once the
     * activity has been collected.
     */
    WeakReference<Activity> activityRef;
    boolean dataLoaded;
    FollowListAdapter adapter;

    /**
     * Owned by this fragment and handed by reference to FollowListAdapter in initViews, so every
     * change to it must be followed by notifyDataSetChanged.
     */
    ArrayList<HallMasterData> rooms = new ArrayList<HallMasterData>();

    public static LiveFollowFragment newInstance() {
        Bundle bundle = new Bundle();
        LiveFollowFragment frag = new LiveFollowFragment();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_follow, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        initialized = true;
        loadData();
    }

    private void initViews(View view) {
        activityRef = new WeakReference<Activity>(getActivity());

        followList = (ListView) view.findViewById(R.id.follow_live_list);
        android.widget.LinearLayout.LayoutParams llparams = (android.widget.LinearLayout.LayoutParams)followList.getLayoutParams();
        // The list height is the screen height minus the top bar dimension, e.g. 1920 − 150 = 1770
        // px.
        llparams.height = (int) (Dimens.screenHeight - getResources().getDimension(R.dimen.top_height));
        followList.setLayoutParams(llparams);
        emptyView = view.findViewById(R.id.nofollow_live_title_layout);
        // The ListView shows emptyView whenever the adapter reports no rows, such as after
        // bindFollowData finds both room lists empty.
        followList.setEmptyView(emptyView);

        toHallView = (ImageView) view.findViewById(R.id.iv_follow_to_hall_see);
        toHallView.setOnClickListener(this);
        refreshView = (PullToRefreshView) view.findViewById(R.id.hall_followrefresh_view);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnSetTipsTextListener(this);
        // The adapter gets this same rooms instance, which is what lets bindFollowData update the
        // list in place.
        adapter = new FollowListAdapter(activityRef.get(), rooms);
        followList.setAdapter(adapter);
        llparams = (android.widget.LinearLayout.LayoutParams)emptyView.getLayoutParams();
        // Worked example with a screen height of 1920 and a bottom height of 100: 1920 − 100 × 2 +
        // 45 = 1765 px.
        llparams.height = (int) (Dimens.screenHeight - this.activityRef.get().getResources().getDimension(R.dimen.live_main_bottom_height)*2 + 45);
    }

    // recommended rooms take precedence over followed rooms
    protected void bindFollowData(FollowResponse.FollowItemData data) {
        // Clearing first means that a response with neither list populated leaves rooms empty, so
        // the empty view appears.
        rooms.clear();
        List<HallMasterData> recomm_rooms = data.getRecomm_rooms();
        if(recomm_rooms != null && recomm_rooms.size() > 0) {
            rooms.addAll(recomm_rooms);
        } else {
            List<HallMasterData> follow_rooms = data.getFollow_rooms();
            if(follow_rooms != null && follow_rooms.size() > 0) {
                rooms.addAll(follow_rooms);
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void loadFollowRooms(boolean showLoading) {
        // With no network, no request is sent: a toast is shown, the refresh spinner stops with a
        // failure tip and the loading overlay is hidden.
        if (AppUtils.getNetworkType(getActivity()) == -1) {
            AppUtils.showToast(getActivity().getApplicationContext(), "没有网络连接,请检查你的网络环境");
            refreshView.stopRefreshingWithTip(getString(R.string.fail_to_net));
            ((BaseActivity) activityRef.get()).hideLoading();
        } else {
            if (showLoading) {
                ((BaseActivity) activityRef.get()).showLoading();
            }
            HashMap<String, String> params = AppUtils.getUserParams();
            // Parameters come from AppUtils.getUserParams. showLoading is handed to FollowCallback
            // together with this fragment.
            ApiClient.post(ServerConfig.buildUrl("/live/home/follow_rooms"), new RequestParams(params), new FollowCallback(this, FollowResponse.class, showLoading));
        }
    }

    @Override
    public void onLoadMore() {
        // Only updates the header's tip text and last-refresh time; no further page is fetched.
        refreshView.setHeaderTipsText(getString(R.string.pull_to_refresh_pull_label), AppUtils.getLastRefreshTime());
    }

    @Override
    public void onRefresh(PullToRefreshView view) {
        // A pull-to-refresh always shows the loading overlay.
        loadFollowRooms(true);
    }

    // first load runs once the view exists and the fragment is visible
    @Override
    public void loadData() {
        if (initialized && userVisible && !dataLoaded) {
            // new Handler() binds to the looper of the thread calling loadData, and
            // FollowRefreshRunnable runs 200 ms later.
            Handler handler = new Handler();
            handler.postDelayed(new FollowRefreshRunnable(this), 200);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_follow_to_hall_see:
                if(tabListener != null) {
                    // Index 1 is the hall page in LiveHomeFragment's pager order, where this
                    // listener calls selectTab.
                    tabListener.onItemSelected(1);
                }
                break;
            default:
                break;
        }
    }

    public void setTabListener(OnIndexSelectedListener tabListener) {
        this.tabListener = tabListener;
    }
}
