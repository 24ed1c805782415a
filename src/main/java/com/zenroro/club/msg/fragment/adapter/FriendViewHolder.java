/*
 * Holds the widgets of one friend row; FriendListAdapter fills every field right after it inflates
 * the row.
 */
package com.zenroro.club.msg.fragment.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class FriendViewHolder {

    final FriendListAdapter adapter;
    ImageView icon;
    TextView nickname;
    TextView age;
    TextView grade;
    TextView sweetLevel;
    TextView sign;

    FriendViewHolder(FriendListAdapter adapter) {
        this.adapter = adapter;
    }
}
