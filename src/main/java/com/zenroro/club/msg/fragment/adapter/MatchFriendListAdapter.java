/*
 * Binds a list of MatchFriends to rows of friend_list_relation_and_normal_item_layout. The first
 * time a row is created, getView inflates it, fills a MatchFriendViewHolder field by field and
 * stores it as the row's tag; recycled rows reuse that holder. Each bind loads the avatar through
 * Glide and sets the nickname, age and intro. It then picks the level and badges by sex: sex 1
 * shows the wealth level with the boy badge, and every other value shows the charm level with the
 * girl badge.
 */
package com.zenroro.club.msg.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenroro.club.R;
import com.zenroro.club.bean.MatchFriends;

import java.util.List;

public class MatchFriendListAdapter extends BaseAdapter {

    private List<MatchFriends> friends;
    private Context context;

    public MatchFriendListAdapter(List<MatchFriends> friends, Context context) {
        this.friends = friends;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown.
        return friends != null ? friends.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return friends.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not follow a friend when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MatchFriendViewHolder viewHolder = null;

        if (convertView == null) {

            // The holder exists before inflation, but its view fields are filled only after the
            // inflate call below, so nothing may read them in between.
            viewHolder = new MatchFriendViewHolder(this);
            // Inflated with a null parent, so the root's XML layout params are ignored.
            convertView = LayoutInflater.from(context).inflate(R.layout.friend_list_relation_and_normal_item_layout, null);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.friend_list_item_icon);
            viewHolder.nickname = (TextView) convertView.findViewById(R.id.friend_list_item_nickname);
            viewHolder.age = (TextView) convertView.findViewById(R.id.friend_list_item_ageeee);
            viewHolder.grade = (TextView) convertView.findViewById(R.id.friend_list_item_grade);
            viewHolder.loveDegree = (TextView) convertView.findViewById(R.id.friend_list_item_qingmidu);
            viewHolder.sign = (TextView) convertView.findViewById(R.id.friend_list_item_sign);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MatchFriendViewHolder) convertView.getTag();
        }

        MatchFriends friend = friends.get(position);

        // load the avatar into the icon with a transformation applied
        Glide.with(context).
                load(friend.getAppface()).bitmapTransform(new com.bumptech.glide.load.Transformation[]{new a.a.a.a.b_2(context)}).
                into(viewHolder.icon);

        viewHolder.nickname.setText(friend.getNickname());
        viewHolder.age.setText(friend.getAge() + "");
        // A null intro becomes an empty string, which shows "" rather than "null" and clears text
        // a recycled row kept from its previous friend.
        viewHolder.sign.setText(friend.getIntro() != null ? friend.getIntro() + "" : "");
        // Both branches set the grade text and both backgrounds, so a recycled row never keeps the
        // other sex's styling; e.g. sex 0 falls into the else branch and shows the charm level.
        if (friend.getSex() == 1) {
            viewHolder.grade.setText(friend.getWealthLevel() + "");
            viewHolder.grade.setBackgroundResource(R.drawable.like_user_lv);
            viewHolder.age.setBackgroundResource(R.drawable.boy);

        } else {
            viewHolder.grade.setText(friend.getCharmLevel() + "");
            viewHolder.grade.setBackgroundResource(R.drawable.like_user_charm);
            viewHolder.age.setBackgroundResource(R.drawable.girl);

        }
        return convertView;
    }
}
