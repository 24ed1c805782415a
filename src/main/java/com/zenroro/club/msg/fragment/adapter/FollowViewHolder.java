/*
 * Holds the widgets of one follow_fans_item_layout row for FollowAdapter, found once at inflation
 * and reused on every later bind of that row. Unlike FollowFansViewHolder it does not look up
 * click_container, and FollowAdapter sets no click handler on its rows.
 */
package com.zenroro.club.msg.fragment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenroro.club.R;

class FollowViewHolder {

    final FollowAdapter adapter;
    ImageView portrait;
    TextView nickname;
    TextView age;
    TextView level;
    ImageView state;
    TextView sign;

    public FollowViewHolder(FollowAdapter adapter, View itemView) {
        this.adapter = adapter;
        portrait = (ImageView) itemView.findViewById(R.id.follow_and_fans_item_portrait);
        nickname = (TextView) itemView.findViewById(R.id.follow_and_fans_item_nickname);
        age = (TextView) itemView.findViewById(R.id.follow_and_fans_item_age);
        level = (TextView) itemView.findViewById(R.id.follow_and_fans_item_level);
        state = (ImageView) itemView.findViewById(R.id.follow_and_fans_item_state);
        sign = (TextView) itemView.findViewById(R.id.follow_and_fans_item_sign);
    }
}
