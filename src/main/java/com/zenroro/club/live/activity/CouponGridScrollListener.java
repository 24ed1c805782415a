package com.zenroro.club.live.activity;

import android.widget.AbsListView;

/**
 * Hides the activity's bottom bar while the user drags the grid and shows it again once scrolling
 * stops. In AbsListView.OnScrollListener, state 1 is touch scrolling and state 0 is idle. State 2,
 * flinging, changes nothing, and onScroll is empty.
 */
class CouponGridScrollListener implements AbsListView.OnScrollListener {

    final UserGoldCouponActivity activity;

    CouponGridScrollListener(UserGoldCouponActivity activity) {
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
