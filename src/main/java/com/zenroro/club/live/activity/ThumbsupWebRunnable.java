/*
 * Defers ThumbsUpObserver.addLikeFromWeb for the one thumbs-up response given to create. The class
 * is final with a private constructor, so create is the only way to build one.
 */
package com.zenroro.club.live.activity;

import com.zenroro.club.tcp.receive.TcpThumbsupResponse;

final class ThumbsupWebRunnable implements Runnable {

    private final TcpThumbsupResponse response;

    private ThumbsupWebRunnable(TcpThumbsupResponse response) {
        super();
        this.response = response;
    }

    public static Runnable create(TcpThumbsupResponse response) {
        return new ThumbsupWebRunnable(response);
    }

    @Override
    public void run() {
        ThumbsUpObserver.addLikeFromWeb(this.response);
    }
}
