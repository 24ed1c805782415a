/*
 * Hides the activity's tab bar as soon as the user starts dragging a list, and shows it again once
 * scrolling has fully stopped.
 */
package com.zenroro.club.live.rank.activity;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class UserConsumStarScrollListener implements OnScrollListener{
	final UserConsumStarActivity activity;
	UserConsumStarScrollListener(UserConsumStarActivity parent){
		activity = parent;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The fling state matches neither branch, so the bar stays hidden through a fling until
		// the list reaches idle.
		if (scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
			 activity.hideTabBar();
		} else if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			 activity.showTabBar();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		
	}

}
