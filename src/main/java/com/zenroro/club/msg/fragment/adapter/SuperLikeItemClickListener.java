/*
 * Click handler that passes the sender's uid, taken from the message captured at construction, to
 * the adapter's openUserInfo.
 */
package com.zenroro.club.msg.fragment.adapter;

import android.view.View;

import com.zenroro.club.bean.MatchMessageBean;

class SuperLikeItemClickListener implements View.OnClickListener {

    final SuperLikeAdapter adapter;
    final MatchMessageBean msg;

    SuperLikeItemClickListener(SuperLikeAdapter adapter, MatchMessageBean msg) {
        this.adapter = adapter;
        this.msg = msg;
    }

    @Override
    public void onClick(View v) {
        adapter.openUserInfo(msg.getUid());
    }
}
