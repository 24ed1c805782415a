/*
 * Moves the rolling header forward one page every 3000 ms, but only when more than one banner
 * exists. start and stop change the running flag and the pending callback together, and run checks
 * the flag again so a stopped task does nothing.
 */
package com.zenroro.club.base.ui.view;

class RollAutoPlayTask implements Runnable {
    final RollHeaderView rollView;
    boolean running;

    RollAutoPlayTask(RollHeaderView rollHeaderView) {
        rollView = rollHeaderView;
        running = false;
    }

    public void start() {
        if (!running && rollView.banners != null && rollView.banners.size() > 1) {
            running = true;
            // Clearing first keeps at most one pending copy of this task in the queue.
            rollView.handler.removeCallbacks(this);
            rollView.handler.postDelayed(this, 3000);
        }
    }

    public void stop() {
        if (running) {
            rollView.handler.removeCallbacks(this);
            running = false;
        }
    }

    public void run() {
        if (running) {
            // The adapter's Integer.MAX_VALUE count lets this index keep growing, and the modulo
            // mapping wraps it back to the first banner.
            rollView.viewPager.setCurrentItem(rollView.viewPager.getCurrentItem() + 1, true);
            rollView.handler.postDelayed(this, 3000);
        }
    }
}
