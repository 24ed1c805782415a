package com.zenroro.club.live.activity;

import com.zenroro.club.tcp.receive.TcpEnterRoomResponse;

/**
 * Keeps the enter-room response until the GL thread runs it, then passes its timers to native.
 */
final class EnterRoomSecondsTask2
        implements Runnable {

    private final TcpEnterRoomResponse response;

    private EnterRoomSecondsTask2(TcpEnterRoomResponse obj) {
        this.response = obj;
    }

    public static Runnable create(TcpEnterRoomResponse tcpEnterRoomResponse) {
        return new EnterRoomSecondsTask2(tcpEnterRoomResponse);
    }

    @Override
    public void run() {
        EnterRoomObserver2.setEnterRoomSeconds(this.response);
    }
}
