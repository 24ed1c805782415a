/*
 * Frame task that advances and redraws the ring view, then posts the view's ticker again after
 * spacing milliseconds for as long as running is true.
 */
package com.zenroro.club.like.view;

class RingRefreshTask implements Runnable {

    final RingView view;

    RingRefreshTask(RingView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.advance();
        view.invalidate();
        if (view.running) {
            view.handler.postDelayed(view.ticker, view.spacing);
        }

    }
}
