/*
 * Repeating Runnable: each run polls sub-rooms on the activity, then reposts itself to the
 * scheduler's handler 60000 ms later, until cancelRefresh removes it.
 */
package com.zenroro.club.live.activity;

class RoomRefreshTask
        implements Runnable {

    final RoomRefreshScheduler scheduler;

    RoomRefreshTask(RoomRefreshScheduler roomRefreshScheduler) {
        this.scheduler = roomRefreshScheduler;
    }

    @Override
    public void run() {
        this.scheduler.activity.pollSubRooms();
        this.scheduler.handler.postDelayed(this.scheduler.refreshTask, 60000);
    }
}
