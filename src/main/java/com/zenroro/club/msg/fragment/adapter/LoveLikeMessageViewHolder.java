/*
 * Caches the six child views of one fans-list row, so LoveLikeMessageAdapter.getView looks them up
 * once at inflation instead of on every bind.
 */
package com.zenroro.club.msg.fragment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenroro.club.R;

class LoveLikeMessageViewHolder {

    final LoveLikeMessageAdapter adapter;

    ImageView portrait;
    TextView nickname;
    TextView age;
    TextView level;
    TextView followTime;
    TextView sign;


    public LoveLikeMessageViewHolder(LoveLikeMessageAdapter adapter, View itemView) {
        this.adapter = adapter;
        // Each lookup assumes the inflated layout contains this id; a missing id leaves the field
        // null, and getView would then fail when it uses it.
        portrait = (ImageView) itemView.findViewById(R.id.im_fans_list_item_portrait);
        nickname = (TextView) itemView.findViewById(R.id.im_fans_list_item_nickname);
        age = (TextView) itemView.findViewById(R.id.im_fans_list_item_age);
        level = (TextView) itemView.findViewById(R.id.im_fans_list_item_level);
        followTime = (TextView) itemView.findViewById(R.id.im_fans_list_item_follow_time);
        sign = (TextView) itemView.findViewById(R.id.im_fans_list_item_sign);
    }
}
