/*
 * Handles the video authentication info reply for the result screen. When the result is 1 and data
 * is present, it passes the image URL, video URL and state to VideoAuthResultActivity.setData;
 * otherwise it shows the server message as a toast.
 */
package com.zenroro.club.settings.activity;

import com.zenroro.club.bean.http.GetAuthInfoResponse;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.utils.AppUtils;

class VideoAuthResultInfoCallback extends JsonResponseHandler {
    final VideoAuthResultActivity activity;

    VideoAuthResultInfoCallback(VideoAuthResultActivity videoAuthResultActivity, Class clazz) {
        super(clazz);
        activity = videoAuthResultActivity;
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        activity.hideLoading();
        GetAuthInfoResponse createRoomResponse = (GetAuthInfoResponse) httpBaseResponse;
        // All three conditions must hold, so a successful result with no data block also takes the
        // toast branch.
        if (httpBaseResponse != null && httpBaseResponse.getResult() == 1 && createRoomResponse.getData() != null) {
            activity.setData(createRoomResponse.getData().getImg_url(), createRoomResponse.getData().getVideo_url(), createRoomResponse.getData().getState());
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
