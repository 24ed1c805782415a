/*
 * HTTP handler that passes the response class to JsonResponseHandler and ignores every successful
 * reply; onFailure is not overridden here.
 */
package com.zenroro.club.live.activity;

import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;

/**
 * 回调为空的handler
 */
class EmptyLiveHttpCallback extends JsonResponseHandler {

    final LiveActivity activity;

    EmptyLiveHttpCallback(LiveActivity liveActivity, Class cls) {
        super(cls);
        this.activity = liveActivity;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {

    }

}
