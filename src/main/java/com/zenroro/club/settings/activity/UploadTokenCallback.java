/*
 * Handles the reply that carries a Qiniu upload token. On result 1 the token goes to
 * uploadVideoFile to start the video upload; any other result shows the server message as a toast.
 */
package com.zenroro.club.settings.activity;

import com.zenroro.club.bean.http.GetQiniuUploadTokenResponse;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.utils.AppUtils;

class UploadTokenCallback extends JsonResponseHandler {
    final VideoAuthUploadActivity activity;

    UploadTokenCallback(VideoAuthUploadActivity videoAuthUploadActivity, Class clazz) {
        super(clazz);
        activity = videoAuthUploadActivity;
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        activity.hideLoading();
        if (httpBaseResponse != null && httpBaseResponse.getResult() == 1) {
            GetQiniuUploadTokenResponse createRoomResponse = (GetQiniuUploadTokenResponse) httpBaseResponse;
            String uploadToken = createRoomResponse.getData().getUptoken();
            activity.uploadVideoFile(uploadToken);
        } else if (httpBaseResponse != null) {
            AppUtils.showToast(activity.getApplicationContext(), httpBaseResponse.getMsg());
        }
    }

    @Override
    public void onFailure(Throwable error) {
        // The base handler's failure handling runs first, then loading is hidden.
        super.onFailure(error);
        activity.hideLoading();
    }
}
