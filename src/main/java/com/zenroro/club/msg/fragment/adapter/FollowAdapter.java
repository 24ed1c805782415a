/*
 * Feeds a ListView with FollowFriends rows built from follow_fans_item_layout, and caches each
 * row's FollowViewHolder in its tag. getView inflates a row only when no recycled row is offered,
 * then rebinds every widget from the item at that position. The item's sex picks which level and
 * which badges appear, and its isfans value decides whether the status icon shows.
 */
package com.zenroro.club.msg.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.zenroro.club.R;
import com.zenroro.club.bean.FollowFriends;

import java.util.List;

public class FollowAdapter extends BaseAdapter {

    private List<FollowFriends> friends;
    private Context context;

    public FollowAdapter(List<FollowFriends> friends,Context context) {
        this.friends = friends;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list asks for no rows at all.
        return friends!=null ? friends.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return friends.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FollowViewHolder followViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.follow_fans_item_layout, null);
            followViewHolder = new FollowViewHolder(this,convertView);
            convertView.setTag(followViewHolder);
        } else {
            followViewHolder = (FollowViewHolder) convertView.getTag();
        }
        FollowFriends followFriends = friends.get(position);
        Glide.with(context).load(followFriends.getAppface()).bitmapTransform(new Transformation[]{new a.a.a.a.b_2(context)}).into(followViewHolder.portrait);
        followViewHolder.nickname.setText(followFriends.getNickname());
        // Joining with "" yields a String, so setText shows the number instead of treating an int
        // as a string resource id.
        followViewHolder.age.setText(""+followFriends.getAge());

        // Sex 1 shows the wealth level with the boy badge; any other value, say 2, shows the charm
        // level with the girl badge. Both branches set the text and both backgrounds, so no value
        // from the recycled row lingers.
        if(followFriends.getSex()==1){
            followViewHolder.level.setText(""+followFriends.getWealthLevel());
            followViewHolder.level.setBackgroundResource(R.drawable.like_user_lv);
            followViewHolder.age.setBackgroundResource(R.drawable.boy);
        }else {
            followViewHolder.level.setText(""+followFriends.getCharmLevel());
            followViewHolder.level.setBackgroundResource(R.drawable.like_user_charm);
            followViewHolder.age.setBackgroundResource(R.drawable.girl);
        }
        followViewHolder.sign.setText(followFriends.getIntro());
        // Both branches set the visibility, because a recycled row may still carry the icon state
        // of its previous item.
        if(followFriends.getIsfans()==0){
            followViewHolder.state.setVisibility(View.GONE);
        }else {
            followViewHolder.state.setVisibility(View.VISIBLE);
            followViewHolder.state.setImageResource(R.drawable.follow_fans_match);
        }
        return convertView;
    }
}
