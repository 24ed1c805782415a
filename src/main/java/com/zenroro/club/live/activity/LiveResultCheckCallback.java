/*
 * Stops the periodic refresh when the server answers with a result other than 1. A null reply,
 * result 1 or a network failure leaves the refresh running.
 */
package com.zenroro.club.live.activity;

import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;

class LiveResultCheckCallback extends JsonResponseHandler {

    final LiveActivity activity;

    LiveResultCheckCallback(LiveActivity liveActivity, Class cls) {
        super(cls);
        this.activity = liveActivity;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response == null || response.getResult() == 1) {
            return;
        }
        activity.roomTaskHelper.stopRefresh();
    }

    @Override
    public void onFailure(Throwable error) {
    }
}
