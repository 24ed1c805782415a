/*
 * Sends both data-change and invalidation events from the adapter to
 * DirectionalViewPager.dataSetChanged, so the pager handles the two the same way.
 */
package com.zenroro.club.base.ui.view;

import android.database.DataSetObserver;

class PagerDataSetObserver extends DataSetObserver {
	final DirectionalViewPager pager;
	PagerDataSetObserver(DirectionalViewPager pager){
		this.pager = pager;
	}
	@Override
	public void onChanged() {
		pager.dataSetChanged();
	}
	@Override
	public void onInvalidated() {
		pager.dataSetChanged();
	}
}
