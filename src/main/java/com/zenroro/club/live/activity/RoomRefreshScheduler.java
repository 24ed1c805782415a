/*
 * Owns the handler and the repeating RoomRefreshTask for WantToLiveActivity; cancelRefresh removes
 * any pending run of that task from the handler.
 */
package com.zenroro.club.live.activity;

import android.os.Handler;

class RoomRefreshScheduler {

    final WantToLiveActivity activity;
    Handler        handler;

    Runnable       refreshTask;

    RoomRefreshScheduler(WantToLiveActivity wantToLiveActivity) {
        this.activity = wantToLiveActivity;
        // The no-argument Handler binds to the Looper of the constructing thread, so that thread
        // must have one, such as the main thread.
        this.handler = new Handler();
        this.refreshTask = new RoomRefreshTask(this);
    }

    public void cancelRefresh() {
        this.handler.removeCallbacks(this.refreshTask);
    }
}
