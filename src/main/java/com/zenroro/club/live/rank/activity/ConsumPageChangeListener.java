/*
 * Keeps the consumption screen's tabs in step with its ViewPager: a selected page switches the
 * tab, and dragging moves the indicator line.
 */
package com.zenroro.club.live.rank.activity;

import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;

class ConsumPageChangeListener implements ViewPager.OnPageChangeListener{
	final UserConsumPtionActivity activity;
	ConsumPageChangeListener(UserConsumPtionActivity activity){
		this.activity = activity;
	}
	@Override
	public void onPageSelected(int index) {
		activity.switchTab(index);
	}
	
	// Slides the tab indicator along with the page
	@Override
	public void onPageScrolled(int index, float arg1, int arg2) {
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) activity.tabLine.getLayoutParams();
		// Pages sit three indicator widths apart, so with tabWidth 180, page 0 gives 180, page 1
		// gives 720, and a drag halfway from page 0 gives 180 + 270 = 450.
		lp.leftMargin = (int) (activity.tabWidth + (activity.tabWidth * index * 3) + (activity.tabWidth * 3 * arg1));
		activity.tabLine.setLayoutParams(lp);
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}
}
