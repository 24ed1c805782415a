/*
 * Holds one thumbs-up response and, when run, passes it to ThumbsUpObserver.addLikeRoomOne; it
 * keeps no other state.
 */
package com.zenroro.club.live.activity;

import com.zenroro.club.tcp.receive.TcpThumbsupResponse;

final class ThumbsupRoomOneRunnable implements Runnable {

    private final TcpThumbsupResponse response;

    private ThumbsupRoomOneRunnable(TcpThumbsupResponse response) {
        super();
        this.response = response;
    }

    public static Runnable create(TcpThumbsupResponse response) {
        return new ThumbsupRoomOneRunnable(response);
    }

    @Override
    public void run() {
        ThumbsUpObserver.addLikeRoomOne(this.response);
    }
}
