/*
 * Shows the current user's fans in a list. onCreateView posts an authenticated request to the
 * fans-list endpoint with a FansFriendsCallback, and onViewCreated then binds the list view to an
 * adapter over fansList. The callback reaches into fansList and fansAdapter through package
 * access, appends the returned fans and refreshes the adapter. A tap on a row goes to
 * FansItemClickListener, which opens that fan's profile.
 */
package com.zenroro.club.msg.fragment.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.R;
import com.zenroro.club.base.ui.view.BaseFragment;
import com.zenroro.club.bean.FansFriends;
import com.zenroro.club.bean.http.FansFriendsResponse;
import com.zenroro.club.common.config.ServerConfig;
import com.zenroro.club.common.info.AuthParams;
import com.zenroro.club.common.net.ApiClient;
import com.zenroro.club.msg.fragment.adapter.FollowFansAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FansFragment extends BaseFragment{
    private ListView listView;
    /**
     * Backing list shared with fansAdapter; initList creates it and FansFriendsCallback is the
     * only code that fills it.
     */
    List<FansFriends> fansList;
    FollowFansAdapter fansAdapter;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initList();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The request is sent before the view is returned; its reply is applied to fansList and
        // fansAdapter, which initList creates later in onViewCreated.
        loadFansList();
        return inflater.inflate(R.layout.fragment_follow_layout,null);
    }

    private void initView(View view) {
        listView = (ListView) view.findViewById(R.id.follow_lv);
    }

    private void initList() {
        fansList = new ArrayList<>();
        fansAdapter = new FollowFansAdapter(fansList, getActivity());
        listView.setAdapter(fansAdapter);
        // Handing the listener this fragment lets it use getActivity and startActivity when a row
        // is tapped.
        listView.setOnItemClickListener(new FansItemClickListener(this));

    }

    @Override
    public void loadData() {
        if(loaded && !userVisible) {

        }
    }


    private void loadFansList(){
        HashMap<String, String> authParams = AuthParams.buildAuthParams();
        ApiClient.post(ServerConfig.buildUrl("/live/fans/fans_list"), new RequestParams(authParams), new FansFriendsCallback(this, FansFriendsResponse.class));
    }

}
