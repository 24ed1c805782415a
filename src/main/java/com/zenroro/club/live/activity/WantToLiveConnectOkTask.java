/*
 * Stateless singleton Runnable that WantToLiveEnterRoomObserver queues on the Cocos view after the
 * anchor's own enter-room reply; running it calls notifyConnectOk, which calls nativeConnectOk.
 */
package com.zenroro.club.live.activity;

final class WantToLiveConnectOkTask
        implements Runnable {

    private static final WantToLiveConnectOkTask INSTANCE = new WantToLiveConnectOkTask();

    private WantToLiveConnectOkTask() {
    }

    public static Runnable getInstance() {
        return INSTANCE;
    }

    @Override
    public void run() {
        WantToLiveEnterRoomObserver.notifyConnectOk();
    }
}
