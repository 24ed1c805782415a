/*
 * Handles the reply to saving MotionActivity's tags. Result 1 with data either shows a reward
 * guide or closes with RESULT_OK. Result 1 without data leaves the screen as it is. Any other code
 * toasts the server message and closes without a result.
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

class TagsSaveCallback extends JsonResponseHandler {
    final MotionActivity activity;

    TagsSaveCallback(MotionActivity motionactivity, Class responseClass) {
        super(responseClass);
        activity = motionactivity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        AppUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse httpbaseresponse) {
        if(httpbaseresponse.getResult() == 1)
        {
            // The cast assumes the handler was created with UpdateNameResponse as its response
            // class.
            UpdateNameResponse response = (UpdateNameResponse)httpbaseresponse;
            if(response.getData() != null)
            {
                // A positive reward keeps the screen open with the guide shown; zero or less
                // closes it at once.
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
                    // The result intent has no extras, so the caller must reload the tags itself
                    // to see the change.
                    Intent intent = new Intent();
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            }
        } else
        {
            AppUtils.showToast(activity.getApplicationContext(), httpbaseresponse.getMsg());
            // Closing without setResult hands the caller RESULT_CANCELED.
            activity.finish();
        }
    }
}
