/*
 * Shows the activity's network error for any TCP result, whatever its type and even when it is
 * null; the response is never inspected.
 */
package com.zenroro.club.live.activity;

import com.zenroro.club.tcp.listener.ResultCallback;

class RefreshEventListener implements ResultCallback {

    final LiveActivity activity;

    RefreshEventListener(LiveActivity liveActivity) {
        this.activity = liveActivity;
    }

    @Override
    public void onResult(Object response) {
        this.activity.showNetworkError();
    }
}
