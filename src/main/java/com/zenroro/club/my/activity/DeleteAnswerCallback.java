package com.zenroro.club.my.activity;

import com.zenroro.club.R;
import com.zenroro.club.bean.http.like.ToUserRoomInfoResponse.Answer;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.utils.AppUtils;

/**
 * Handles the server reply to an answer-delete request for one Answer.
 */
class DeleteAnswerCallback extends JsonResponseHandler {
    final EditUserAlbumActivity activity;
    final Answer answer;

    DeleteAnswerCallback(EditUserAlbumActivity activity, Class responseClass, Answer answer) {
        super(responseClass);
        this.activity = activity;
        this.answer = answer;
    }

    @Override
    public void onSuccess(HttpBaseResponse hbrVar) {
        // Only result 1 dismisses the dialog and removes the row. Any other result leaves the
        // dialog open and shows nothing.
        if (hbrVar.getResult() == 1) {
            AppUtils.showToast(this.activity.getApplicationContext(), hbrVar.getMsg());
            // Dismisses whichever dialog the activity holds when the reply arrives.
            this.activity.buttonDialog.dismiss();
            // Removes the answer by object match, then refreshes the list so the row disappears.
            this.activity.answers.remove(this.answer);
            this.activity.answerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(Throwable th) {
        // A network failure only shows a toast. The confirmation dialog stays open.
        AppUtils.showToast(this.activity.getApplicationContext(), this.activity.getString(R.string.fail_to_net));
    }
}
