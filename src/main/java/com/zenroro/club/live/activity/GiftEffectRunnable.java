/*
 * Holds one gift response plus its value, x and y offsets and duration. On run it passes all five
 * unchanged to GiftObserver.addGiftToNative, so the call happens on whatever thread or queue runs
 * the Runnable.
 */
package com.zenroro.club.live.activity;

import com.zenroro.club.tcp.receive.TcpGiftResponse;

final class GiftEffectRunnable implements Runnable {

    private final TcpGiftResponse giftResponse;
    private final int giftValue;
    private final int offsetX;
    private final int offsetY;
    private final int duration;

    private GiftEffectRunnable(TcpGiftResponse giftResponse,
                               int giftValue, int offsetX, int offsetY, int duration) {
        this.giftResponse = giftResponse;
        this.giftValue = giftValue;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.duration = duration;
    }

    /**
     * The four ints are copied when the object is built, so later changes in the caller don't
     * reach the native call; the response is kept by reference.
     */
    public static Runnable create(TcpGiftResponse giftResponse,
                                  int giftValue, int offsetX, int offsetY, int duration) {
        return new GiftEffectRunnable(giftResponse, giftValue, offsetX, offsetY, duration);
    }

    @Override
    public void run() {
        GiftObserver.addGiftToNative(giftResponse, giftValue, offsetX, offsetY, duration);
    }
}
