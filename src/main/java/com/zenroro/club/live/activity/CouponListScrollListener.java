package com.zenroro.club.live.activity;

import android.widget.AbsListView;

/**
 * Applies the grid's bottom-bar rule to the coupon list: a touch scroll (state 1) hides the bar,
 * the idle state (0) shows it, and a fling (state 2) leaves it as it is. onScroll does nothing.
 */
class CouponListScrollListener implements AbsListView.OnScrollListener {

    final UserGoldCouponActivity activity;

    CouponListScrollListener(UserGoldCouponActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if(scrollState == 1) {
            this.activity.hideBottomBar();
        }
        else if(scrollState == 0) {
            this.activity.showBottomBar();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
