/*
 * Wraps a user-info response in a Runnable that, when run, passes it to
 * GetUserInfoObserver.addUserToNative; that observer queues it through cocosView.queueEvent for
 * users of type 0.
 */
package com.zenroro.club.live.activity;

import com.zenroro.club.tcp.receive.TcpGetUserInfoResponse;

final class AddUserNativeTask
        implements Runnable {

    private final TcpGetUserInfoResponse response;

    private AddUserNativeTask(TcpGetUserInfoResponse obj) {
        this.response = obj;
    }

    public static Runnable create(TcpGetUserInfoResponse tcpGetUserInfoResponse) {
        return new AddUserNativeTask(tcpGetUserInfoResponse);
    }

    @Override
    public void run() {
        GetUserInfoObserver.addUserToNative(this.response);
    }
}
