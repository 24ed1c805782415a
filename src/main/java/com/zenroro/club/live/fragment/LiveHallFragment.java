/*
 * Shows the live hall tab: a ListView inside a pull-to-refresh container, topped by an
 * auto-scrolling banner and a ranking header and backed by HallListAdapter over hallList.
 * loadHallList posts to the livelist endpoint with HallCallback. loadData has no dataLoaded guard,
 * so it calls loadHallList(false) each time it runs while the view is initialized and the fragment
 * is visible. Banner scrolling follows the lifecycle: it starts in onResume and when the fragment
 * is shown, and stops in onPause and when it is hidden. The two ranking entries open
 * UserConsumStarActivity and UserConsumPtionActivity through openStarRank and openConsumeRank.
 */
package com.zenroro.club.live.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.R;
import com.zenroro.club.base.ui.acitivity.BaseActivity;
import com.zenroro.club.base.ui.view.BaseFragment;
import com.zenroro.club.base.ui.view.LoadMoreListener;
import com.zenroro.club.base.ui.view.PullToRefreshListener;
import com.zenroro.club.base.ui.view.PullToRefreshView;
import com.zenroro.club.base.ui.view.RollHeaderView;
import com.zenroro.club.bean.HallMasterData;
import com.zenroro.club.bean.http.hall.HallResponse;
import com.zenroro.club.common.config.ServerConfig;
import com.zenroro.club.common.net.ApiClient;
import com.zenroro.club.live.adapter.HallListAdapter;
import com.zenroro.club.live.rank.activity.UserConsumPtionActivity;
import com.zenroro.club.live.rank.activity.UserConsumStarActivity;
import com.zenroro.club.utils.AppUtils;
import com.zenroro.club.utils.Dimens;
import com.zenroro.club.utils.SharedPrefs;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LiveHallFragment extends BaseFragment implements
        PullToRefreshListener, LoadMoreListener {

    /**
     * Created in initViews; onResume and onPause call into it directly, while onHiddenChanged
     * null-checks it first.
     */
    RollHeaderView rollHeader;
    private ListView listView;

    PullToRefreshView refreshView;
    private View emptyView;
    HallListAdapter adapter;

    /**
     * Backed by the file_hall_list preferences file, which is opened in initViews.
     */
    SharedPrefs prefs;
    /**
     * Passed by reference to HallListAdapter, so the adapter reads whatever this list holds at
     * draw time.
     */
    List<HallMasterData> hallList = new ArrayList<HallMasterData>();
    WeakReference<Activity> activityRef;
    List<HallMasterData> rooms = new ArrayList<HallMasterData>();

    private boolean initialized;
    /**
     * Set to true just before the livelist request is posted.
     */
    private boolean requesting = false;
    private List<HallMasterData> pendingRooms = new ArrayList<HallMasterData>();

    public static LiveHallFragment newInstance() {
        Bundle bundle = new Bundle();
        LiveHallFragment frag = new LiveHallFragment();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_hall, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        initialized = true;
        // Called after initialized is set, because loadData checks that flag.
        loadData();
    }

    private LinearLayout redListLayout, regListLayout;

    private void initViews(View view) {
        activityRef = new WeakReference<Activity>(getActivity());
        // The activity must already be attached here, since its context opens the preferences and
        // inflates the ranking header.
        prefs = SharedPrefs.create(activityRef.get(), "file_hall_list");

        listView = (ListView) view.findViewById(R.id.hall_list);
        android.widget.LinearLayout.LayoutParams llparams = (android.widget.LinearLayout.LayoutParams)listView.getLayoutParams();
        // The height is the screen height minus the top bar, e.g. 1920 − 150 = 1770 px.
        llparams.height = (int) (Dimens.screenHeight - getResources().getDimension(R.dimen.top_height));
        listView.setLayoutParams(llparams);
        refreshView = (PullToRefreshView) view.findViewById(R.id.hall_refresh_view);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnSetTipsTextListener(this);
        emptyView = view.findViewById(R.id.nohall_live_title_layout);
        rollHeader = new RollHeaderView(getActivity());
        // The banner is added only when the list has no headers yet, so it becomes the first
        // header and the ranking row sits below it.
        if(listView.getHeaderViewsCount() <= 0 && rollHeader != null) {
            listView.addHeaderView(rollHeader);
        }
        LayoutInflater inflater =  this.activityRef.get().getLayoutInflater();
        View headerlayout = inflater.inflate(R.layout.ranking_header_layout, null);
        redListLayout = (LinearLayout) headerlayout.findViewById(R.id.redlist);
        regListLayout = (LinearLayout) headerlayout.findViewById(R.id.regallist);
        redListLayout.setOnClickListener(StarRankClickListener.create(this));
        regListLayout.setOnClickListener(ConsumeRankClickListener.create(this));
        // Both headers are added before setAdapter, which ListView requires on older Android
        // versions.
        listView.addHeaderView(headerlayout);

        adapter = new HallListAdapter(activityRef.get(), hallList);
        listView.setAdapter(adapter);

        // Banner taps go to HallBannerClickListener, which receives this fragment.
        rollHeader.setOnHeaderViewClickListener(new HallBannerClickListener(this));
    }

    final void openStarRank(View v) {
        // Uses the activity from activityRef as the Intent context; the clicked view is not read.
        Intent intent = new Intent(activityRef.get(), UserConsumStarActivity.class);
        startActivity(intent);
    }

    final void openConsumeRank(View v) {
        Intent intent = new Intent(activityRef.get(), UserConsumPtionActivity.class);
        startActivity(intent);
    }



    public void pauseRollHeader() {
        rollHeader.stopAutoScroll();
    }

    public void resumeRollHeader() {
        rollHeader.startAutoScroll();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    protected void onUserHidden() {

    }

    private void loadHallList(boolean showLoading) {
        // With no network, the request is skipped: a toast is shown, the refresh spinner stops
        // with a failure tip and the loading overlay is hidden, and requesting keeps its old
        // value.
        if (AppUtils.getNetworkType(getActivity()) == -1) {
            AppUtils.showToast(getActivity().getApplicationContext(), "没有网络连接,请检查你的网络环境");
            refreshView.stopRefreshingWithTip(getString(R.string.fail_to_net));
            ((BaseActivity) activityRef.get()).hideLoading();
        } else {
            if (showLoading) {
                ((BaseActivity) activityRef.get()).showLoading();
            }
            requesting = true;
            HashMap<String, String> params = AppUtils.getUserParams();
            // showLoading is handed to HallCallback together with this fragment.
            ApiClient.post(ServerConfig.buildUrl("/live/home/livelist"), new RequestParams(params), new HallCallback(this, HallResponse.class, showLoading));
        }
    }

    private void prepareLoad() {
    }

    @Override
    public void onRefresh(PullToRefreshView view) {
        // A pull-to-refresh shows the loading overlay, while the load started from loadData does
        // not.
        loadHallList(true);
    }

    @Override
    public void onLoadMore() {
        // Only refreshes the tip text and last-refresh time; no further page is fetched.
        refreshView.setHeaderTipsText(getString(R.string.pull_to_refresh_pull_label), AppUtils.getLastRefreshTime());
    }

    @Override
    public void loadData() {
        if (initialized && userVisible) {
            // There is no loading overlay on this path, and the list reloads every time this check
            // passes.
            loadHallList(false);
            prepareLoad();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming restarts the banner's auto-scroll, which onPause stops again.
        resumeRollHeader();
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseRollHeader();
    }

    // banner auto-scroll follows the fragment's visibility
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // userVisible is updated before onUserHidden or onUserVisible runs, so those calls see
            // the new state.
            userVisible = false;
            onUserHidden();
            if(rollHeader != null){
                rollHeader.stopAutoScroll();
            }
        } else {
            userVisible = true;
            onUserVisible();
            if(rollHeader != null){
                rollHeader.startAutoScroll();
            }
        }


    }
}
