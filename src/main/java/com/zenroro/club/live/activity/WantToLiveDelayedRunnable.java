/*
 * Defers a static WantToLiveActivity.addChatNative call with the text fixed at creation; it holds
 * only the string and no activity reference.
 */
package com.zenroro.club.live.activity;

final class WantToLiveDelayedRunnable implements Runnable {

    private final String text;

    private WantToLiveDelayedRunnable(String text) {
        super();
        this.text = text;
    }

    public static Runnable create(String text) {
        return new WantToLiveDelayedRunnable(text);
    }

    @Override
    public void run() {
        WantToLiveActivity.addChatNative(this.text);
    }
}
