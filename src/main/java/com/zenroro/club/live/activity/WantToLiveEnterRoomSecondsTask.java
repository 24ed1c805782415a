/*
 * Runnable that holds an enter-room response and, when the Cocos view runs it, passes it to
 * setEnterRoomSeconds so the timer values reach the renderer.
 */
package com.zenroro.club.live.activity;

import com.zenroro.club.tcp.receive.TcpEnterRoomResponse;

final class WantToLiveEnterRoomSecondsTask
        implements Runnable {

    private final TcpEnterRoomResponse response;

    private WantToLiveEnterRoomSecondsTask(TcpEnterRoomResponse obj) {
        this.response = obj;
    }

    public static Runnable create(TcpEnterRoomResponse tcpEnterRoomResponse) {
        return new WantToLiveEnterRoomSecondsTask(tcpEnterRoomResponse);
    }

    @Override
    public void run() {
        WantToLiveEnterRoomObserver.setEnterRoomSeconds(this.response);
    }
}
