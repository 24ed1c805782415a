/*
 * Deferred wrapper queued for a likeNum of exactly 1; when run it calls
 * ThumbsUpObserver.addLikeZero, which passes 0 to nativeAddLikeByNumber.
 */
package com.zenroro.club.live.activity;

import com.zenroro.club.tcp.receive.TcpThumbsupResponse;

final class LikeOneTask implements Runnable {
    private final TcpThumbsupResponse response;

    private LikeOneTask(TcpThumbsupResponse response) {
        this.response = response;
    }

    public static Runnable create(TcpThumbsupResponse response) {
        return new LikeOneTask(response);
    }

    @Override
    public void run() {
        ThumbsUpObserver.addLikeZero(response);
    }
}
