/*
 * Slides the consumption screen's bottom bar away when a finger starts dragging the first page's
 * list, and brings it back once the list goes idle.
 */
package com.zenroro.club.live.rank.activity;

import android.widget.AbsListView;

class ConsumHistoryScrollListener implements AbsListView.OnScrollListener{
	final UserConsumPtionActivity activity;
	ConsumHistoryScrollListener(UserConsumPtionActivity activity){
		this.activity = activity;
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// A fling matches neither branch, so the bar keeps its current state until scrolling
		// stops.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
			activity.hideTabBar();
		} else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			activity.showTabBar();
		}
	}
}
