/*
 * Holds the widgets of one im_fans_list_item_layout row for MatchMessageAdapter, looked up once at
 * inflation so each later bind of the recycled row skips findViewById. The followTime view
 * receives the formatted timeline, and sign receives the message content.
 */
package com.zenroro.club.msg.fragment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenroro.club.R;

class MatchMessageViewHolder {

    final MatchMessageAdapter adapter;
    ImageView portrait;
    TextView nickname;
    TextView age;
    TextView level;
    TextView followTime;
    TextView sign;

    public MatchMessageViewHolder(MatchMessageAdapter adapter, View itemView) {
        this.adapter = adapter;
        portrait = (ImageView) itemView.findViewById(R.id.im_fans_list_item_portrait);
        nickname = (TextView) itemView.findViewById(R.id.im_fans_list_item_nickname);
        age = (TextView) itemView.findViewById(R.id.im_fans_list_item_age);
        level = (TextView) itemView.findViewById(R.id.im_fans_list_item_level);
        followTime = (TextView) itemView.findViewById(R.id.im_fans_list_item_follow_time);
        sign = (TextView) itemView.findViewById(R.id.im_fans_list_item_sign);
    }
}
