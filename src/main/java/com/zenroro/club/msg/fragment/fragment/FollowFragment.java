/*
 * Shows the users the current user follows. onViewCreated finds the list view, binds it to an
 * adapter over followList and only then posts an authenticated request to the follow-list
 * endpoint. FollowFriendsCallback appends the reply to followList and refreshes followAdapter
 * through package access, and FollowItemClickListener opens the tapped user's profile.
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
import com.zenroro.club.bean.FollowFriends;
import com.zenroro.club.bean.http.FollowFriendsResponse;
import com.zenroro.club.common.config.ServerConfig;
import com.zenroro.club.common.info.AuthParams;
import com.zenroro.club.common.net.ApiClient;
import com.zenroro.club.msg.fragment.adapter.FollowAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FollowFragment extends BaseFragment {
    private ListView listView;
    /**
     * Shared with FollowFriendsCallback, which appends to followList and calls
     * notifyDataSetChanged on followAdapter.
     */
    List<FollowFriends> followList;    FollowAdapter followAdapter;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initList();
        // Called after initList, so followList and followAdapter already exist when the callback
        // writes to them.
        loadFollowList();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the same layout as FansFragment; initView expects it to contain the follow_lv
        // list view.
        return inflater.inflate(R.layout.fragment_follow_layout,null);
    }

    private void initView(View view) {
        listView = (ListView) view.findViewById(R.id.follow_lv);
    }

    private void initList() {
        followList = new ArrayList<>();
        followAdapter = new FollowAdapter(followList, getActivity());
        listView.setAdapter(followAdapter);
        listView.setOnItemClickListener(new FollowItemClickListener(this));

    }

    @Override
    public void loadData() {
        if(loaded && !userVisible) {

        }
    }


    private void loadFollowList(){
        HashMap<String, String> authParams = AuthParams.buildAuthParams();
        // The callback receives FollowFriendsResponse.class so the reply can later be cast to that
        // type.
        ApiClient.post(ServerConfig.buildUrl("/live/fans/follow_list"), new RequestParams(authParams), new FollowFriendsCallback(this, FollowFriendsResponse.class));
    }

}
