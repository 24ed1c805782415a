/*
 * Defers a call to requestTreasurePrize. The string is fixed when create is called, and the call
 * happens only when the task is run, on whichever thread runs it.
 */
package com.zenroro.club.live.activity;

/**
 * Forwards its stored string to requestTreasurePrize on the activity when run.
 */
final class TreasureBoxOpenTask
        implements Runnable {

    private final LiveActivity activity;
    private final String       value;

    private TreasureBoxOpenTask(LiveActivity anchorActivity, String str) {
        this.activity = anchorActivity;
        this.value = str;
    }

    public static Runnable create(LiveActivity anchorActivity, String str) {
        return new TreasureBoxOpenTask(anchorActivity, str);
    }

    @Override
    public void run() {
        this.activity.requestTreasurePrize(this.value);
    }
}
