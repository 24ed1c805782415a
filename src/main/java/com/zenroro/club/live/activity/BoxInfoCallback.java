/*
 * Handles the box reward HTTP reply. On result 1 with data present it passes a BoxCoinUpdateTask
 * to the activity's runOnGLThread; on a network failure it shows the fail_to_net toast.
 */
package com.zenroro.club.live.activity;

import com.zenroro.club.R;
import com.zenroro.club.bean.http.BoxResponse;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.utils.AppUtils;

class BoxInfoCallback extends JsonResponseHandler {

    final LiveActivity activity;

    BoxInfoCallback(LiveActivity liveActivity, Class cls) {
        super(cls);
        this.activity = liveActivity;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        // Any result other than 1 is dropped without a toast.
        if (response.getResult() == 1) {
            BoxResponse boxResponse = (BoxResponse) response;
            if (boxResponse != null && boxResponse.getData() != null) {
                // The viewer's prize shows on the overlay, as the host's does.
                this.activity.runOnGLThread(new BoxCoinUpdateTask(null, boxResponse));
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {
        AppUtils.showToast(this.activity.getApplicationContext(), this.activity.getString(R
                .string.fail_to_net));
    }

}
