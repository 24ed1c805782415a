/*
 * Polls through the activity and then reposts itself 60000 ms (one minute) later, so once started
 * it repeats until stopRefresh removes it.
 */
package com.zenroro.club.live.activity;

class PeriodicRefreshTask implements Runnable {

    final PeriodicRefreshHelper helper;

    PeriodicRefreshTask(PeriodicRefreshHelper periodicRefreshHelper) {
        this.helper = periodicRefreshHelper;
    }

    @Override
    public void run() {
        this.helper.activity.requestPolling();
        this.helper.handler.postDelayed(this.helper.refreshTask, 60000);
    }
}
