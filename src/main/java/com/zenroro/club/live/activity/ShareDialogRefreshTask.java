/*
 * Runnable that calls switchHeadFire on the activity's master layout with the index captured when
 * the task was built.
 */
package com.zenroro.club.live.activity;

class ShareDialogRefreshTask
        implements Runnable {

    final WantToLiveActivity activity;
    final int              index;

    ShareDialogRefreshTask(WantToLiveActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        activity.masterLayout.switchHeadFire(index);
    }
}
