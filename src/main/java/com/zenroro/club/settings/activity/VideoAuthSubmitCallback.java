/*
 * Handles the reply to the video authentication submission. It clears the submitted flag whatever
 * the outcome, shows the result page on result 1 and otherwise shows the server message as a
 * toast.
 */
package com.zenroro.club.settings.activity;

import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.utils.AppUtils;

class VideoAuthSubmitCallback extends JsonResponseHandler {
    final VideoAuthUploadActivity activity;

    VideoAuthSubmitCallback(VideoAuthUploadActivity videoAuthUploadActivity, Class clazz) {
        super(clazz);
        activity = videoAuthUploadActivity;
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        activity.hideLoading();
        // Clearing submitted before the result check lets the user submit again after an error
        // reply.
        activity.submitted = false;
        if (httpBaseResponse != null && httpBaseResponse.getResult() == 1) {
            activity.showResultPage();
        } else {
            AppUtils.showToast(activity.getApplicationContext(), httpBaseResponse.getMsg());
        }
    }

    @Override
    public void onFailure(Throwable error) {
        super.onFailure(error);
        activity.submitted = false;
        activity.hideLoading();
    }
}
