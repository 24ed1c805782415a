/*
 * Runnable that WantToLiveEnterRoomObserver posts to the UI thread; it shows the activity's
 * onlineCount as read when the task runs, not when it was posted.
 */
package com.zenroro.club.live.activity;

class RoomCountUpdateTask
        implements Runnable {

    final WantToLiveEnterRoomObserver observer;

    RoomCountUpdateTask(WantToLiveEnterRoomObserver enterRoomObserver) {
        this.observer = enterRoomObserver;
    }

    @Override
    public void run() {
        observer.activity.updateOnlineCount(observer.activity.onlineCount);
    }
}
