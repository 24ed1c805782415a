/*
 * Deferred wrapper that holds one entry response and, when run, passes it to
 * EnterRoomObserver.addEnterUser; create is the only way to build one.
 */
package com.zenroro.club.live.activity;

import com.zenroro.club.tcp.receive.TcpEnterRoomResponse;

final class EnterRoomUserTask implements Runnable {
    private final TcpEnterRoomResponse response;

    private EnterRoomUserTask(TcpEnterRoomResponse response) {
        this.response = response;
    }

    public static Runnable create(TcpEnterRoomResponse response) {
        return new EnterRoomUserTask(response);
    }

    @Override
    public void run() {
        EnterRoomObserver.addEnterUser(response);
    }
}
