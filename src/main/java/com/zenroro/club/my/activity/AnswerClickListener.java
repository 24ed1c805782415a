/*
 * Click handler that deletes one answer: it looks up the answer at a fixed list position through
 * the holder's activity and hands it to that activity's deleteAnswer.
 */
package com.zenroro.club.my.activity;

import android.view.View;

import com.zenroro.club.bean.http.like.ToUserRoomInfoResponse;

class AnswerClickListener implements View.OnClickListener {
    final AnswerItemLongClickListener holder;
    final int position;

    AnswerClickListener(AnswerItemLongClickListener holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The position is captured when the listener is built, so it must still index the same
        // answer when the click arrives.
        ToUserRoomInfoResponse.Answer answer = holder.activity.answers.get(position);
        holder.activity.deleteAnswer(answer);
    }
}
