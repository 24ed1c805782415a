package com.zenroro.club.msg.fragment.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Filled field by field in FriendListAdapter2.getView right after construction.
 */
class FriendViewHolder2 {

    final FriendListAdapter2 adapter;

    FriendViewHolder2(FriendListAdapter2 adapter) {
        this.adapter = adapter;
    }

    ImageView icon;
    TextView nickname;
    TextView age;
    TextView grade;//等级
    TextView loveDegree;//亲密度
    TextView sign;//签名

}
