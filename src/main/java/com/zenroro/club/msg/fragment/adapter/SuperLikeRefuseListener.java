/*
 * Handles the refuse tap on a super-like row. It stores the refuse marker for this uid, records
 * the tap time in the unread-count prefs and reports the refusal with value -1.
 */
package com.zenroro.club.msg.fragment.adapter;

import android.view.View;

import com.zenroro.club.bean.MatchMessageBean;
import com.zenroro.club.utils.SharedPrefs;

class SuperLikeRefuseListener implements View.OnClickListener {

    final SuperLikeAdapter adapter;
    final MatchMessageBean msg;

    SuperLikeRefuseListener(SuperLikeAdapter adapter, MatchMessageBean msg) {
        this.adapter = adapter;
        this.msg = msg;
    }

    @Override
    public void onClick(View v) {
        // Set first, so the values built from msg below carry the refuse marker.
        msg.setContent("super_like_receive_refuse");
        SharedPrefs prefs = SharedPrefs.create(adapter.context, "im_message_unread_num");
        adapter.dbHelper.updateSuperLikeById(msg.getUid() + "", adapter.dbHelper.buildSuperTableContentValues(msg));
        prefs.put("super_like_time_line", Long.valueOf(System.currentTimeMillis()));
        adapter.sendSuperLike(msg, -1);
    }
}
