/*
 * Advances and redraws the ring, then re-posts the view's refreshTask after duration while running
 * stays true.
 */
package com.zenroro.club.base.ui.view;

class RingRefreshRunnable implements Runnable {
    final RingView ringView;

    RingRefreshRunnable(RingView ringView2) {
        ringView = ringView2;
    }

    public void run() {
        ringView.advance();
        ringView.invalidate();
        if (ringView.running) {
            ringView.handler.postDelayed(ringView.refreshTask, ringView.duration);
        }
    }
}
