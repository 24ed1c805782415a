/*
 * Deferred wrapper that holds one user-info reply and, when run, passes it to
 * UserInfoObserver.addUserToNative; create is the only way to build one.
 */
package com.zenroro.club.live.activity;

import com.zenroro.club.tcp.receive.TcpGetUserInfoResponse;

final class UserInfoUserTask implements Runnable {
    private final TcpGetUserInfoResponse response;

    private UserInfoUserTask(TcpGetUserInfoResponse response) {
        this.response = response;
    }

    public static Runnable create(TcpGetUserInfoResponse response) {
        return new UserInfoUserTask(response);
    }

    @Override
    public void run() {
        UserInfoObserver.addUserToNative(response);
    }
}
