/*
 * Click handler that opens a chat with the message's sender, passing the uid as a string; it
 * changes no stored state.
 */
package com.zenroro.club.msg.fragment.adapter;

import android.view.View;

import com.zenroro.club.bean.MatchMessageBean;
import com.zenroro.club.msg.fragment.chat.ChatLauncher;

class SuperLikeChatListener implements View.OnClickListener {

    final SuperLikeAdapter adapter;
    final MatchMessageBean msg;

    SuperLikeChatListener(SuperLikeAdapter adapter, MatchMessageBean msg) {
        this.adapter = adapter;
        this.msg = msg;
    }


    @Override
    public void onClick(View v) {
        ChatLauncher.start(adapter.context, msg.getUid() + "");
    }
}
