/*
 * Deferred wrapper queued for a likeNum above 1; when run it calls ThumbsUpObserver.addLikeOne,
 * which passes 1 to nativeAddLikeByNumber.
 */
package com.zenroro.club.live.activity;

import com.zenroro.club.tcp.receive.TcpThumbsupResponse;

final class LikeMultiTask implements Runnable {
    private final TcpThumbsupResponse response;

    private LikeMultiTask(TcpThumbsupResponse response) {
        this.response = response;
    }

    public static Runnable create(TcpThumbsupResponse response) {
        return new LikeMultiTask(response);
    }

    @Override
    public void run() {
        ThumbsUpObserver.addLikeOne(response);
    }
}
