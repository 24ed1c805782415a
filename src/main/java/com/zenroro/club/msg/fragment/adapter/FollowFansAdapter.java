/*
 * Feeds a ListView with FansFriends rows, each with a follow button that changes the follow state
 * on the server. getView binds a row from its item and attaches a FollowClickListener for that
 * item. A click calls requestFollow, which posts to the follow or cancel endpoint with a
 * FollowCallback. The callback updates the item's follow flag and refreshes the adapter, so the
 * next bind redraws the button from the new flag. FollowCallback reads the package-visible context
 * field to show its failure toast.
 */
package com.zenroro.club.msg.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.loopj.android.http.RequestParams;
import com.zenroro.club.R;
import com.zenroro.club.bean.FansFriends;
import com.zenroro.club.common.config.ServerConfig;
import com.zenroro.club.common.info.AuthParams;
import com.zenroro.club.common.net.ApiClient;
import com.zenroro.club.common.net.HttpBaseResponse;

import java.util.List;
import java.util.Map;

public class FollowFansAdapter extends BaseAdapter {

    private List<FansFriends> follows;
    Context context;

    public FollowFansAdapter(List<FansFriends> follows,Context context) {
        this.follows = follows;
        this.context = context;
    }

    @Override
    public int getCount() {
        return follows!=null ? follows.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return follows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FollowFansViewHolder followFansViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.follow_fans_item_layout, null);
            followFansViewHolder = new FollowFansViewHolder(this,convertView);
            convertView.setTag(followFansViewHolder);
        } else {
            followFansViewHolder = (FollowFansViewHolder) convertView.getTag();
        }
        final FansFriends friends = follows.get(position);
        Glide.with(context).load(friends.getAppface()).bitmapTransform(new Transformation[]{new a.a.a.a.b_2(context)}).into(followFansViewHolder.portrait);
        followFansViewHolder.nickname.setText(friends.getNickname());
        followFansViewHolder.age.setText(""+friends.getAge());

        if(friends.getSex()==1){
            followFansViewHolder.level.setText(""+friends.getWealthLevel());
            followFansViewHolder.level.setBackgroundResource(R.drawable.like_user_lv);
            followFansViewHolder.age.setBackgroundResource(R.drawable.boy);
        }else {
            followFansViewHolder.level.setText(""+friends.getCharmLevel());
            followFansViewHolder.level.setBackgroundResource(R.drawable.like_user_charm);
            followFansViewHolder.age.setBackgroundResource(R.drawable.girl);
        }
        followFansViewHolder.sign.setText(friends.getIntro());
        // The icon is shown on every bind. A follow flag of 0 picks the add icon, and any other
        // value picks the followed icon.
        followFansViewHolder.state.setVisibility(View.VISIBLE);
        if(friends.getFollow()==0){
            followFansViewHolder.state.setImageResource(R.drawable.follow_fans_add);
        }else {
            followFansViewHolder.state.setImageResource(R.drawable.follow_fans_yes);
        }
        // A new listener is attached on every bind, so a recycled row sends clicks for the item it
        // shows now rather than the one it showed before.
        followFansViewHolder.clickContainer.setOnClickListener(new FollowClickListener(this,friends));
        return convertView;
    }

    /**
     * The follow flag is not changed locally here; it changes only when FollowCallback sees result
     * 1. Passing true posts to /live/fans/follow and false posts to /live/fans/cancel_follow, both
     * with the auth parameters plus follow_uid set to the item's uid.
     */
    final void requestFollow(final boolean follow, final FansFriends friends){
        Map params = AuthParams.buildAuthParams();
        String url;
        if(follow) {
            url = ServerConfig.buildUrl("/live/fans/follow");
        }else{
            url = ServerConfig.buildUrl("/live/fans/cancel_follow");
        }
        params.put("follow_uid",friends.getUid());
        ApiClient.post(url, new RequestParams(params), new FollowCallback(this, HttpBaseResponse.class,follow,friends));
    }
}
