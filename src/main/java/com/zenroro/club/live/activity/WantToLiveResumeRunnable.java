/*
 * Defers resumeLive on one WantToLiveActivity: create binds the activity and run makes the call,
 * with nothing else done in between.
 */
package com.zenroro.club.live.activity;

final class WantToLiveResumeRunnable implements Runnable {

    private final WantToLiveActivity activity;

    private WantToLiveResumeRunnable(WantToLiveActivity activity) {
        super();
        this.activity = activity;
    }

    public static Runnable create(WantToLiveActivity activity) {
        return new WantToLiveResumeRunnable(activity);
    }

    @Override
    public void run() {
        this.activity.resumeLive();
    }
}
