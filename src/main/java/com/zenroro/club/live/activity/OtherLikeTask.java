/*
 * Deferred wrapper queued for like messages whose web type is not 1; when run it calls
 * addLikeFromOther, which passes 0 to nativeAddLikeByNumber.
 */
package com.zenroro.club.live.activity;

import com.zenroro.club.tcp.receive.TcpThumbsupResponse;

final class OtherLikeTask implements Runnable {
    private final TcpThumbsupResponse response;

    private OtherLikeTask(TcpThumbsupResponse response) {
        this.response = response;
    }

    public static Runnable create(TcpThumbsupResponse response) {
        return new OtherLikeTask(response);
    }

    @Override
    public void run() {
        ThumbsUpObserver.addLikeFromOther(response);
    }
}
