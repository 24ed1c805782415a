/*
 * Friend list screen. A header view offers links to the match-friends and follow/fans screens, and
 * the list is seeded with one label row. Local views and the adapter are built first. Then the
 * "/social/match/sweet_friend" request is sent with the activity handed to FriendListCallback.
 */
package com.zenroro.club.msg.fragment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.loopj.android.http.RequestParams;
import com.zenroro.club.R;
import com.zenroro.club.base.ui.acitivity.BaseActivity;
import com.zenroro.club.bean.Friends;
import com.zenroro.club.bean.http.FriendsResponse;
import com.zenroro.club.common.config.ServerConfig;
import com.zenroro.club.common.info.AuthParams;
import com.zenroro.club.common.net.ApiClient;
import com.zenroro.club.msg.fragment.adapter.FriendListAdapter;

import lib.image.glide.transform.CircleTransform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FriendListActivity extends BaseActivity implements View.OnClickListener{

    private ListView listView;

    List<Friends> friends;
    private TextView titleView;
    private View backButton;
    private View headerView;
    private ImageView relationLabel;
    private ImageView followLabel;
    private View relationMatchContainer;
    private View followFansContainer;

    FriendListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_list);
        // initViews must come before initData, which loads images into the header's labels and
        // attaches the header and adapter to listView.
        initViews();
        initData();
        // The request goes out only after the list and adapter exist.
        loadFriends();
    }

    private void initViews(){

        listView=(ListView)findViewById(R.id.friend_list_lv);
        // The header layout is inflated without a parent and later added to the list with
        // addHeaderView.
        headerView=LayoutInflater.from(this).inflate(R.layout.friend_list_header_layout,null);
        relationMatchContainer=headerView.findViewById(R.id.header_relation_match_container);
        followFansContainer=headerView.findViewById(R.id.header_follow_fans_container);

        titleView=(TextView)findViewById(R.id.top_title);
        titleView.setText(getResources().getString(R.string.friend));
        backButton=findViewById(R.id.top_back);

        relationLabel=(ImageView)headerView.findViewById(R.id.header_relation_iv_label1);
        followLabel=(ImageView)headerView.findViewById(R.id.header_item_iv_label2);

        backButton.setOnClickListener(this);
        relationMatchContainer.setOnClickListener(this);
        followFansContainer.setOnClickListener(this);
    }

    private void initData(){

        friends=new ArrayList<>();
        // A first entry with view type 0 and the label "亲密好友" as its nickname is placed ahead of
        // any loaded friends.
        Friends header=new Friends();
        header.setViewType(0);
        header.setNickname("亲密好友");
        friends.add(header);

        // Both header icons are drawn cropped to circles through CircleTransform.
        Glide.with(this).load(R.drawable.like_header)
                .transform(new CircleTransform(this))
                .into(relationLabel);
        Glide.with(this).load(R.drawable.follow_header)
                .transform(new CircleTransform(this))
                .into(followLabel);

        adapter=new FriendListAdapter(friends,this);
        // On older Android versions, addHeaderView must precede setAdapter. ListView click
        // positions also count this header as position 0, so friends entry i arrives as position i
        // + 1.
        listView.addHeaderView(headerView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new FriendListItemClickListener(this));
    }

    private void loadFriends(){

        // The auth parameters are sent as the form body. FriendListCallback receives the activity
        // and FriendsResponse.class.
        HashMap<String, String> params = AuthParams.buildAuthParams();
        ApiClient.post(ServerConfig.buildUrl("/social/match/sweet_friend"), new RequestParams(params), new FriendListCallback(this,FriendsResponse.class));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.top_back:
                finish();
                break;
            // The header's two containers open the match-friends and follow/fans screens.
            case R.id.header_relation_match_container:
                startActivity(new Intent(this,MatchFriendsListActivity.class));
                break;
            case R.id.header_follow_fans_container:
                startActivity(new Intent(this,FollowAndFansListActivity.class));
                break;
        }
    }

}
