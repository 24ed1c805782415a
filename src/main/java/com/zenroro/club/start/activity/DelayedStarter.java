/*
 * Wraps a StartActivity in a Runnable so a Handler can call its navigateNext once the posted
 * launch delay has passed.
 */
package com.zenroro.club.start.activity;

final class DelayedStarter implements Runnable {
    private final StartActivity activity;

    private DelayedStarter(StartActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(StartActivity activity) {
        return new DelayedStarter(activity);
    }

    @Override
    public void run() {
        activity.navigateNext();
    }
}
