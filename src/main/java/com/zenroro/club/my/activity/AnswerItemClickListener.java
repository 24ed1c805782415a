/*
 * Opens MyAnswerActivity for the tapped answer, passing its query id, question text and current
 * answer text as extras. The result comes back to the activity's onActivityResult under request
 * code 9462.
 */
package com.zenroro.club.my.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenroro.club.bean.http.like.ToUserRoomInfoResponse.Answer;

class AnswerItemClickListener implements AdapterView.OnItemClickListener {
    final EditUserAlbumActivity activity;

    AnswerItemClickListener(EditUserAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Position i indexes activity.answers directly, so the adapter must list answers in the
        // same order as that list.
        Answer answer = this.activity.answers.get(i);
        Intent intent = new Intent(this.activity, MyAnswerActivity.class);
        intent.putExtra("id", answer.getQuery_id());
        intent.putExtra("answertitle", answer.getQuery());
        intent.putExtra("answer", answer.getAnswer());
        this.activity.startActivityForResult(intent, 9462);
    }
}
