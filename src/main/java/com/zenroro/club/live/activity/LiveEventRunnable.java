/*
 * Wraps one call to LiveActivity.setVipIcon so it can be posted and run later. Each instance holds
 * its own activity and position, so each position needs a new instance.
 */
package com.zenroro.club.live.activity;

/**
 * Defers the LiveActivity.setVipIcon call with the position fixed at creation time.
 */
final class LiveEventRunnable implements Runnable {

    private final LiveActivity activity;
    private final int position;

    private LiveEventRunnable(LiveActivity activity, int position) {
        super();
        this.activity = activity;
        this.position = position;
    }

    public static Runnable create(LiveActivity activity, int position) {
        return new LiveEventRunnable(activity, position);
    }

    @Override
    public void run() {
        this.activity.setVipIcon(this.position);
    }
}
