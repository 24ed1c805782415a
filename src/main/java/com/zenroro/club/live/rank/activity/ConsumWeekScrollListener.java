/*
 * Hides the consumption screen's bottom bar while a finger drags the second page's list and shows
 * it again once that list goes idle.
 */
package com.zenroro.club.live.rank.activity;

import android.widget.AbsListView;

class ConsumWeekScrollListener implements AbsListView.OnScrollListener{
	final UserConsumPtionActivity activity;
	ConsumWeekScrollListener(UserConsumPtionActivity activity){
		this.activity = activity;
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// A fling matches neither branch, so the bar keeps its state until the list stops.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
			activity.hideTabBar();
		} else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			activity.showTabBar();
		}
	}
}
