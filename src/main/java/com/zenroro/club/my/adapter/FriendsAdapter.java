/*
 * Builds one row per friend, showing the avatar, the nickname, an age badge coloured by sex, and a
 * sweet-level text and bar. Rows are reused through a Holder kept in the view's tag. The bar's
 * maximum comes from setSweetLevel, which must be given the highest level for the bars to scale;
 * until then it is 0 and every bar uses a maximum of 1.
 */
package com.zenroro.club.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenroro.club.R;
import com.zenroro.club.bean.Friends;
import com.zenroro.club.utils.AppUtils;

import java.util.List;

/**
 * Rows of the sweet friends (levels screen): avatar, nickname, sex/age badge and the sweet level
 * with a bar measured against the highest sweet level among the friends (setSweetLevel).
 */
public class FriendsAdapter extends BaseAdapter {
    private final List<Friends> friends;
    private final Context context;
    /**
     * Shared scale for every row's bar.
     */
    private int maxSweetLevel;

    public FriendsAdapter(List<Friends> friends, Context context) {
        this.friends = friends;
        this.context = context;
    }

    public void setSweetLevel(int maxSweetLevel) {
        this.maxSweetLevel = maxSweetLevel;
        // Redraws the visible rows so the bars pick up the new scale.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows as an empty list.
        return friends == null ? 0 : friends.size();
    }

    @Override
    public Object getItem(int position) {
        return friends.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Inflation and view lookups happen only for new rows; recycled rows reuse their Holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.friends_item_layout, parent, false);
            holder = new Holder();
            holder.avatar = (ImageView) convertView.findViewById(R.id.friends_item_avatar);
            holder.nickname = (TextView) convertView.findViewById(R.id.friends_item_nickname);
            holder.age = (TextView) convertView.findViewById(R.id.friends_item_age);
            holder.sweet = (TextView) convertView.findViewById(R.id.friends_item_sweet);
            holder.sweetBar = (ProgressBar) convertView.findViewById(R.id.friends_item_sweet_bar);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        Friends friend = friends.get(position);
        holder.nickname.setText(friend.getNickname());
        // The empty-string prefix turns the age number into text, avoiding setText(int), which
        // would read it as a resource id.
        holder.age.setText("" + friend.getAge());
        // Sex 1 gets the boy badge; any other value gets the girl badge.
        holder.age.setBackgroundResource(friend.getSex() == 1 ? R.drawable.boy : R.drawable.girl);
        holder.sweet.setText("甜蜜度 Lv." + friend.getSweetLevel());
        // The maximum is at least 1, so the bar never has a zero maximum. Example: a maximum of 8
        // and a level of 4 fill the bar halfway.
        holder.sweetBar.setMax(Math.max(1, maxSweetLevel));
        holder.sweetBar.setProgress(friend.getSweetLevel());
        AppUtils.loadCircleImage(context, friend.getAppface(), R.drawable.default_newblogfaceico, holder.avatar);
        return convertView;
    }

    static class Holder {
        ImageView avatar;
        TextView nickname;
        TextView age;
        TextView sweet;
        ProgressBar sweetBar;
    }
}
