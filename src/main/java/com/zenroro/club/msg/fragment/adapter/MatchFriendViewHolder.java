package com.zenroro.club.msg.fragment.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Filled field by field in MatchFriendListAdapter.getView right after construction.
 */
class MatchFriendViewHolder {

    final MatchFriendListAdapter adapter;

    MatchFriendViewHolder(MatchFriendListAdapter adapter) {
        this.adapter = adapter;
    }

    ImageView icon;
    TextView nickname;
    TextView age;
    TextView grade;//等级
    TextView loveDegree;//亲密度
    TextView sign;//签名

}
