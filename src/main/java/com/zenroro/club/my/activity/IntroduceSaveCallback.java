/*
 * Handles the reply to saving the self-introduction from IntroduceOneselfActivity. The submitted
 * text is kept in intro so it can be returned to the caller. Result 1 either shows a reward guide
 * or closes with RESULT_OK. Result -2 shows a fixed toast and closes. Other codes do nothing.
 */
package com.zenroro.club.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zenroro.club.R;
import com.zenroro.club.bean.http.my.UpdateNameResponse;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.utils.AppUtils;

class IntroduceSaveCallback extends JsonResponseHandler {
    final IntroduceOneselfActivity activity;
    /**
     * The exact text sent with the request; it is returned under "intro" rather than reread from
     * the edit box.
     */
    final String intro;

    IntroduceSaveCallback(IntroduceOneselfActivity introduceoneselfactivity, Class responseClass, String s) {
        super(responseClass);
        activity = introduceoneselfactivity;
        intro = s;
    }

    @Override
    public void onFailure(Throwable throwable) {
        AppUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse httpbaseresponse) {
        if(httpbaseresponse.getResult() == 1)
        {
            // The cast relies on the handler being created with UpdateNameResponse as its response
            // class.
            UpdateNameResponse response = (UpdateNameResponse)httpbaseresponse;
            if(response.getData() != null)
            {
                // A positive reward keeps the screen open with the guide shown; zero or a negative
                // value closes it.
                if(response.getData().getTaskReward() > 0)
                {
                    // A userSex of 1 picks the boy drawable; any other value picks the other one.
                    if(activity.userSex == 1)
                        activity.guideImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.information_boy));
                    else
                        activity.guideImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.information_gril));
                    activity.guideLayout.setVisibility(View.VISIBLE);
                } else
                {
                    activity.guideLayout.setVisibility(View.GONE);
                    Intent intent = new Intent();
                    intent.putExtra("intro", intro);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            }
        } else if(httpbaseresponse.getResult() == -2)
        {
            AppUtils.showToast(activity.getApplicationContext(), "\u6CA1\u6709\u4EFB\u4F55\u6539\u53D8");
            activity.finish();
        }
    }
}
