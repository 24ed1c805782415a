/*
 * Shows the nearby-users tab as a HeaderGridView inside a pull-to-refresh container. Its
 * NearbyAdapter shares the users list. loadNearbyUsers posts to the nearest endpoint with
 * FoundCallback. showUsers replaces the shared list, reveals the header and toggles the no-data
 * text inside it. onViewCreated only sets initialized and starts no request. A load starts from
 * loadData, which schedules a delayed refresh once the view exists, the fragment is visible and
 * dataLoaded is false, or from a pull-to-refresh.
 */
package com.zenroro.club.live.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.R;
import com.zenroro.club.base.ui.acitivity.BaseActivity;
import com.zenroro.club.base.ui.view.BaseFragment;
import com.zenroro.club.base.ui.view.LoadMoreListener;
import com.zenroro.club.base.ui.view.PullToRefreshListener;
import com.zenroro.club.base.ui.view.PullToRefreshView;
import com.zenroro.club.bean.HallMasterData;
import com.zenroro.club.bean.http.hall.FoundResponse;
import com.zenroro.club.common.config.ServerConfig;
import com.zenroro.club.common.net.ApiClient;
import com.zenroro.club.live.adapter.NearbyAdapter;
import com.zenroro.club.live.view.HeaderGridView;
import com.zenroro.club.utils.AppUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LiveFoundFragment extends BaseFragment implements View.OnClickListener, PullToRefreshListener, LoadMoreListener {
    private View headerView, emptyView;

    private NearbyAdapter adapter;
    private HeaderGridView gridView;
    WeakReference<Activity> activityRef;

    PullToRefreshView refreshView;
    private boolean initialized;
    boolean dataLoaded;

    /**
     * Owned here and shared by reference with NearbyAdapter; showUsers mutates it in place and
     * then notifies the adapter.
     */
    private ArrayList<HallMasterData> users = new ArrayList<HallMasterData>();

    public static LiveFoundFragment newInstance() {
        Bundle bundle = new Bundle();
        LiveFoundFragment frag = new LiveFoundFragment();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_found, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        initialized = true;
    }

    private void initViews(View view) {
        activityRef = new WeakReference<Activity>(getActivity());

        // Inflated with a null parent so it can be attached as a grid header, and kept GONE until
        // the first showUsers call.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.nearby_fragment_headerview_layout, null);
        headerView.setVisibility(View.GONE);
        // The no-data message lives inside the header rather than acting as the grid's empty view,
        // so it can only appear once the header is visible.
        emptyView = headerView.findViewById(R.id.tv_nearby_headerview_nodata);

        gridView = (HeaderGridView) view.findViewById(R.id.nearby_user_list);
        gridView.addHeaderView(headerView);
        refreshView = (PullToRefreshView) view.findViewById(R.id.hall_refresh_view);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnSetTipsTextListener(this);
        // This adapter receives the WeakReference itself rather than the activity.
        adapter = new NearbyAdapter(activityRef, users);
        gridView.setAdapter(adapter);
    }

    void showUsers(List<HallMasterData> users) {
        // The list is cleared even for a null or empty response, so the grid empties and the
        // no-data text is made visible.
        this.users.clear();
        // Once shown, the header stays visible on later calls; nothing in this class hides it
        // again.
        headerView.setVisibility(View.VISIBLE);
        if (users != null && users.size() > 0) {
            this.users.addAll(users);
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    void loadNearbyUsers(boolean showLoading) {
        // Without a network, no request is sent: a toast appears, the refresh spinner stops with a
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
            // showLoading is handed to FoundCallback together with this fragment.
            ApiClient.post(ServerConfig.buildUrl("/live/home/nearest"),
                    new RequestParams(params), new FoundCallback(this, FoundResponse.class, showLoading));
        }
    }

    @Override
    public void onLoadMore() {
        // Only updates the header tip text and last-refresh time; no next page is requested.
        refreshView.setHeaderTipsText(getString(R.string.pull_to_refresh_pull_label), AppUtils.getLastRefreshTime());
    }

    @Override
    public void onRefresh(PullToRefreshView view) {
        // A pull-to-refresh always shows the loading overlay.
        loadNearbyUsers(true);
    }

    // first load runs once the view exists and the fragment is visible
    @Override
    public void loadData() {
        if (initialized && userVisible && !dataLoaded) {
            Handler handler = new Handler();
            // FoundRefreshRunnable runs 200 ms later on the looper of the thread calling loadData.
            handler.postDelayed(new FoundRefreshRunnable(this), 200);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }
}
