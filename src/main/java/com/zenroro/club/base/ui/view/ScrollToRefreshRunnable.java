/*
 * Animates the header margin from its current value to minus the header height, then sets state to
 * 2.
 */
package com.zenroro.club.base.ui.view;

class ScrollToRefreshRunnable implements Runnable {
    final PullToRefreshView refreshView;

    ScrollToRefreshRunnable(PullToRefreshView pullToRefreshView) {
        refreshView = pullToRefreshView;
    }

    public void run() {
        refreshView.animateTopMargin(refreshView.getHeaderTopMargin(), -refreshView.headerHeight);
        refreshView.state = 2;
    }
}
