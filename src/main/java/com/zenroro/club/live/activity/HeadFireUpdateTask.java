/*
 * Binds an activity and one int at creation, so updateMasterLayout can be called with that value
 * later on whichever thread runs the task. create is the only way to build one.
 */
package com.zenroro.club.live.activity;

/**
 * Forwards its stored int to updateMasterLayout on the activity when run.
 */
final class HeadFireUpdateTask
        implements Runnable {

    private final LiveActivity activity;
    private final int          value;

    private HeadFireUpdateTask(LiveActivity anchorActivity, int i) {
        this.activity = anchorActivity;
        this.value = i;
    }

    public static Runnable create(LiveActivity anchorActivity, int i) {
        return new HeadFireUpdateTask(anchorActivity, i);
    }

    @Override
    public void run() {
        this.activity.updateMasterLayout(this.value);
    }
}
