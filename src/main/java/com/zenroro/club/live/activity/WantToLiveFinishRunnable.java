/*
 * Runs the static WantToLiveActivity.finishLive. It has no state, so get returns one shared
 * instance created when the class loads.
 */
package com.zenroro.club.live.activity;

final class WantToLiveFinishRunnable implements Runnable {
    private static final WantToLiveFinishRunnable INSTANCE;

    static {
        INSTANCE = new WantToLiveFinishRunnable();
    }

    private WantToLiveFinishRunnable() {
        super();
    }

    public static Runnable get() {
        return WantToLiveFinishRunnable.INSTANCE;
    }

    @Override
    public void run() {
        WantToLiveActivity.finishLive();
    }
}
