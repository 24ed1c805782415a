/*
 * Stateless runnable that signals the native layer that the connection is up; one shared instance
 * serves every queueEvent call.
 */
package com.zenroro.club.live.activity;

final class ConnectOkTask implements Runnable {

    private static final ConnectOkTask INSTANCE = new ConnectOkTask();

    private ConnectOkTask() {
    }

    public static Runnable getInstance() {
        return INSTANCE;
    }

    @Override
    public void run() {
        EnterRoomObserver.notifyConnectOk();
    }
}
