package com.zenroro.club.live.activity;

/**
 * Holds no state, so one shared instance is reused for every queued notification.
 */
final class ConnectOkTask2
        implements Runnable {

    private static final ConnectOkTask2 INSTANCE = new ConnectOkTask2();

    private ConnectOkTask2() {
    }

    public static Runnable getInstance() {
        return INSTANCE;
    }

    @Override
    public void run() {
        EnterRoomObserver2.notifyConnectOk();
    }
}
