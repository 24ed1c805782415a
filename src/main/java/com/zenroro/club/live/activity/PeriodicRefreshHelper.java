/*
 * Owns the handler and the single task instance for the once-a-minute polling loop; stopRefresh
 * cancels whichever run is pending.
 */
package com.zenroro.club.live.activity;

import android.os.Handler;

class PeriodicRefreshHelper {

    final LiveActivity activity;
    Handler handler;
    /**
     * PeriodicRefreshTask reposts this same instance, which is why removeCallbacks with it can
     * stop the loop.
     */
    Runnable refreshTask = new PeriodicRefreshTask(this);

    PeriodicRefreshHelper(LiveActivity liveActivity) {
        this.activity = liveActivity;
        // A Handler built without arguments is bound to the Looper of the thread that creates the
        // helper.
        this.handler = new Handler();
    }

    public void stopRefresh() {
        this.handler.removeCallbacks(this.refreshTask);
    }
}
