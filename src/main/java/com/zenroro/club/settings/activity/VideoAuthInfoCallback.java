/*
 * Handles the video authentication info reply. On result 1 with data present, it passes the image
 * URL, video URL and state to VideoAuthActivity.handleAuthResult; any other reply shows the server
 * message as a toast.
 */
package com.zenroro.club.settings.activity;

import com.zenroro.club.bean.http.GetAuthInfoResponse;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.utils.AppUtils;

class VideoAuthInfoCallback extends JsonResponseHandler {
    final VideoAuthActivity activity;

    VideoAuthInfoCallback(VideoAuthActivity videoAuthActivity, Class clazz) {
        super(clazz);
        activity = videoAuthActivity;
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        activity.hideLoading();
        // The cast comes before the null check, which is allowed because casting null in Java does
        // not throw.
        GetAuthInfoResponse createRoomResponse = (GetAuthInfoResponse) httpBaseResponse;
        if (httpBaseResponse != null && httpBaseResponse.getResult() == 1 && createRoomResponse.getData() != null) {
            activity.handleAuthResult(createRoomResponse.getData().getImg_url(), createRoomResponse.getData().getVideo_url(), createRoomResponse.getData().getState());
        } else {
            AppUtils.showToast(activity.getApplicationContext(), httpBaseResponse.getMsg());
        }
    }

    @Override
    public void onFailure(Throwable error) {
        // Base failure handling runs before loading is hidden.
        super.onFailure(error);
        activity.hideLoading();
    }
}
