/*
 * Calls refreshLive on the activity given to create when run. Each instance is bound to one
 * activity, so the call can be posted and executed later.
 */
package com.zenroro.club.live.activity;

final class WantToLiveRefreshRunnable implements Runnable {

    private final WantToLiveActivity activity;

    private WantToLiveRefreshRunnable(WantToLiveActivity activity) {
        super();
        this.activity = activity;
    }

    public static Runnable create(WantToLiveActivity activity) {
        return new WantToLiveRefreshRunnable(activity);
    }

    @Override
    public void run() {
        this.activity.refreshLive();
    }
}
