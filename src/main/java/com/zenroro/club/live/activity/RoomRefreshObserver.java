/*
 * TCP result callback that ignores its result and shows the connect-error dialog on
 * WantToLiveActivity every time it fires.
 */
package com.zenroro.club.live.activity;

import com.zenroro.club.tcp.listener.ResultCallback;

class RoomRefreshObserver
        implements ResultCallback {

    final WantToLiveActivity activity;

    RoomRefreshObserver(WantToLiveActivity wantToLiveActivity) {
        this.activity = wantToLiveActivity;
    }

    @Override
    public void onResult(Object obj) {
        this.activity.showConnectErrorDialog();
    }
}
