/*
 * Handles the accept tap on a super-like row. It marks the message as accepted, saves it by uid
 * and records the tap time in the unread-count prefs. It then redraws the list, reports the
 * acceptance with value 1 and opens a chat with the sender.
 */
package com.zenroro.club.msg.fragment.adapter;

import android.view.View;

import com.zenroro.club.bean.MatchMessageBean;
import com.zenroro.club.msg.fragment.chat.ChatLauncher;
import com.zenroro.club.utils.SharedPrefs;

class SuperLikeAcceptListener implements View.OnClickListener {

    final SuperLikeAdapter adapter;
    final MatchMessageBean msg;

    SuperLikeAcceptListener(SuperLikeAdapter adapter, MatchMessageBean msg) {
        this.adapter = adapter;
        this.msg = msg;
    }


    @Override
    public void onClick(View v) {
        // Set before the content values are built, so the saved row carries the accepted marker.
        msg.setContent("super_like_success");
        adapter.dbHelper.updateSuperLikeById(msg.getUid() + "", adapter.dbHelper.buildSuperTableContentValues(msg));
        SharedPrefs.create(adapter.context, "im_message_unread_num")
                .put("super_like_time_line", Long.valueOf(System.currentTimeMillis()));
        adapter.notifyDataSetChanged();
        adapter.sendSuperLike(msg, 1);
        ChatLauncher.start(adapter.context, msg.getUid() + "");

    }
}
