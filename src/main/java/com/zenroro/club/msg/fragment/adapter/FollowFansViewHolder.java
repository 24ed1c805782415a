/*
 * Holds the widgets of one follow_fans_item_layout row for FollowFansAdapter, looked up once when
 * the row is inflated so later binds reuse them. It reads the same ids as FollowViewHolder plus
 * click_container, the LinearLayout on which FollowFansAdapter sets the follow click listener.
 */
package com.zenroro.club.msg.fragment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenroro.club.R;

class FollowFansViewHolder {

    final FollowFansAdapter adapter;
    ImageView portrait;
    TextView nickname;
    TextView age;
    TextView level;
    ImageView state;
    TextView sign;
    LinearLayout clickContainer;

    public FollowFansViewHolder(FollowFansAdapter adapter, View itemView) {
        this.adapter = adapter;
        portrait = (ImageView) itemView.findViewById(R.id.follow_and_fans_item_portrait);
        nickname = (TextView) itemView.findViewById(R.id.follow_and_fans_item_nickname);
        age = (TextView) itemView.findViewById(R.id.follow_and_fans_item_age);
        level = (TextView) itemView.findViewById(R.id.follow_and_fans_item_level);
        state = (ImageView) itemView.findViewById(R.id.follow_and_fans_item_state);
        sign = (TextView) itemView.findViewById(R.id.follow_and_fans_item_sign);
        clickContainer = (LinearLayout) itemView.findViewById(R.id.click_container);
    }
}
