/*
 * Handles the server reply to saving an answer in MyAnswerActivity. A network failure shows the
 * shared network-failure string. A result code of 1 shows a fixed toast text and closes the screen
 * with RESULT_OK, which reaches the caller that started it for a result.
 */
package com.zenroro.club.my.activity;

import android.app.Activity;
import android.content.Intent;

import com.zenroro.club.R;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.utils.AppUtils;

class AnswerSaveCallback extends JsonResponseHandler {
    final MyAnswerActivity activity;

    AnswerSaveCallback(MyAnswerActivity myansweractivity, Class responseClass) {
        super(responseClass);
        activity = myansweractivity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        AppUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse httpbaseresponse) {
        // Any result other than 1 is ignored without a toast, so the screen stays open for another
        // attempt.
        if(httpbaseresponse.getResult() == 1)
        {
            AppUtils.showToast(activity.getApplicationContext(), "\u4FDD\u5B58\u6210\u529F");
            // The result intent carries no extras; the caller learns only that the save succeeded.
            Intent intent = new Intent();
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
