/*
 * Deferred wrapper that holds one entry response and, when run, passes it to
 * EnterRoomObserver.enterRoomSetSeconds; create is the only way to build one.
 */
package com.zenroro.club.live.activity;

import com.zenroro.club.tcp.receive.TcpEnterRoomResponse;

final class EnterRoomSecondsTask implements Runnable {
    private final TcpEnterRoomResponse response;

    private EnterRoomSecondsTask(TcpEnterRoomResponse response) {
        this.response = response;
    }

    public static Runnable create(TcpEnterRoomResponse response) {
        return new EnterRoomSecondsTask(response);
    }

    @Override
    public void run() {
        EnterRoomObserver.enterRoomSetSeconds(response);
    }
}
