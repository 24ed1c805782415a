/*
 * Requests the next page of received gifts once scrolling stops with the last row visible, unless
 * noMoreData is set; onScroll does nothing.
 */
package com.zenroro.club.settings.fragment;

import android.widget.AbsListView;

import com.zenroro.club.settings.activity.MyGiftActivity;

/**
 * Scroll listener for MyGetGiftFragment.
 */
class GetGiftScrollListener implements AbsListView.OnScrollListener {

    final MyGetGiftFragment fragment;

    GetGiftScrollListener(MyGetGiftFragment fragment) {
        this.fragment = fragment;
    }

    // 当不滚动时
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE || fragment.noMoreData)
            return;

        // With 20 rows loaded and row index 19 visible, 19 equals count minus 1, so page goes from
        // 1 to 2 before loadGifts reads it.
        if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
            fragment.page++;
            fragment.loadGifts(MyGiftActivity.GET_TAB);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
