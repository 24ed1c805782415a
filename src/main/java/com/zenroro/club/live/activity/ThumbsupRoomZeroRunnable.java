/*
 * Wraps one thumbs-up response so the call to ThumbsUpObserver.addLikeRoomZero can run later on
 * whatever thread executes the Runnable. The response is fixed at creation and never changed.
 */
package com.zenroro.club.live.activity;

import com.zenroro.club.tcp.receive.TcpThumbsupResponse;

final class ThumbsupRoomZeroRunnable implements Runnable {

    private final TcpThumbsupResponse response;

    private ThumbsupRoomZeroRunnable(TcpThumbsupResponse response) {
        super();
        this.response = response;
    }

    public static Runnable create(TcpThumbsupResponse response) {
        return new ThumbsupRoomZeroRunnable(response);
    }

    @Override
    public void run() {
        ThumbsUpObserver.addLikeRoomZero(this.response);
    }
}
