package com.zenroro.club.live.activity;

/**
 * Shows the observer's current onlineCount. Runs on the UI thread.
 */
class RoomCountUpdateTask
        implements Runnable {

    final EnterRoomObserver2 observer;

    RoomCountUpdateTask(EnterRoomObserver2 enterRoomObserver) {
        this.observer = enterRoomObserver;
    }

    @Override
    public void run() {
        observer.activity.updateOnlineCount(observer.activity.onlineCount);
    }
}
