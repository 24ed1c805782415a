/*
 * Requests the next recharge history page when the list comes to rest with its last item visible
 * and the activity is not flagged as loading. The page counter is raised before loadDetails runs,
 * so that call fetches the new page.
 */
package com.zenroro.club.settings.activity;

import android.widget.AbsListView;

class RechargeDetailScrollListener implements AbsListView.OnScrollListener {

	final RechargeDetailActivity activity;

	RechargeDetailScrollListener(RechargeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && !activity.loading) {
			if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
				activity.page++;
				activity.loadDetails();
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
