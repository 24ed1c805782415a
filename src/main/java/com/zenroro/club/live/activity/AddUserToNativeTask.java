/*
 * Wraps an enter-room response in a Runnable that, when run, passes it to
 * WantToLiveEnterRoomObserver.addUserToNative; that observer queues it through
 * cocosView.queueEvent for users whose type is 0.
 */
package com.zenroro.club.live.activity;

import com.zenroro.club.tcp.receive.TcpEnterRoomResponse;

final class AddUserToNativeTask
        implements Runnable {

    private final TcpEnterRoomResponse response;

    private AddUserToNativeTask(TcpEnterRoomResponse obj) {
        this.response = obj;
    }

    public static Runnable create(TcpEnterRoomResponse tcpEnterRoomResponse) {
        return new AddUserToNativeTask(tcpEnterRoomResponse);
    }

    @Override
    public void run() {
        WantToLiveEnterRoomObserver.addUserToNative(this.response);
    }
}
