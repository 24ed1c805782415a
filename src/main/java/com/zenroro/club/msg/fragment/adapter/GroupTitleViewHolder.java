/*
 * Holds the heading TextView of one group-title row; FriendListAdapter sets it after inflation.
 */
package com.zenroro.club.msg.fragment.adapter;

import android.widget.TextView;

class GroupTitleViewHolder {

    final FriendListAdapter adapter;
    TextView title;

    GroupTitleViewHolder(FriendListAdapter adapter) {
        this.adapter = adapter;
    }
}
