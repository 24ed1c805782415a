package com.zenroro.club.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenroro.club.R;
import com.zenroro.club.bean.Friends;
import com.zenroro.club.utils.AppUtils;

import java.util.List;

/**
 * Rows of the levels screen's sweet friends: avatar, nickname, and the sweetness level with each
 * friend. The friend at the highest sweetness (setSweetLevel, from the centre data) is marked.
 * It keeps the list it is given, so edits show after notifyDataSetChanged.
 */
public class FriendsAdapter extends BaseAdapter {

    private final List<Friends> friends;
    private final Context context;
    private int sweetLevel;

    public FriendsAdapter(List<Friends> friends, Context context) {
        this.friends = friends;
        this.context = context;
    }

    /** The highest sweetness level among the friends; 0 marks nobody. */
    public void setSweetLevel(int sweetLevel) {
        this.sweetLevel = sweetLevel;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return friends != null ? friends.size() : 0;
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.study_friends_item_layout, parent, false);
        }
        Friends friend = friends.get(position);
        AppUtils.loadCircleImage(context, friend.getAppface(), R.drawable.default_newblogfaceico,
                (ImageView) convertView.findViewById(R.id.study_friends_item_portrait));
        ((TextView) convertView.findViewById(R.id.study_friends_item_nickname)).setText(friend.getNickname());
        ((TextView) convertView.findViewById(R.id.study_friends_item_level)).setText("甜蜜度 Lv." + friend.getSweetLevel());
        convertView.findViewById(R.id.study_friends_item_best).setVisibility(
                sweetLevel > 0 && friend.getSweetLevel() == sweetLevel ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
