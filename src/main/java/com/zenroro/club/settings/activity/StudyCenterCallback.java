/*
 * Handles the study center data reply for StudyActivity. Both callbacks hide the loading indicator
 * first. On result 1 the data goes to showStudyCenterData, and a network failure shows an error
 * toast.
 */
package com.zenroro.club.settings.activity;

import com.zenroro.club.R;
import com.zenroro.club.bean.http.StudyCenterResponse;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.utils.AppUtils;

class StudyCenterCallback extends JsonResponseHandler {
    final StudyActivity activity;

    StudyCenterCallback(StudyActivity studyActivity, Class clazz) {
        super(clazz);
        activity = studyActivity;
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        activity.hideLoading();
        // A reply with any other result, or no reply at all, is dropped without a message.
        if (httpBaseResponse != null && httpBaseResponse.getResult() == 1) {
            StudyCenterResponse createRoomResponse = (StudyCenterResponse) httpBaseResponse;
            activity.showStudyCenterData(createRoomResponse.getData());
        }
    }

    @Override
    public void onFailure(Throwable th) {
        activity.hideLoading();
        AppUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.fail_to_net));
    }
}
