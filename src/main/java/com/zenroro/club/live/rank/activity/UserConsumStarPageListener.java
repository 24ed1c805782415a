/*
 * Moves the indicator line under the tabs of UserConsumStarActivity while its ViewPager scrolls,
 * and passes each newly selected page to the activity's switchTab.
 */
package com.zenroro.club.live.rank.activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.widget.RelativeLayout;

class UserConsumStarPageListener implements OnPageChangeListener{
	final UserConsumStarActivity activity;
	UserConsumStarPageListener(UserConsumStarActivity parent){
		activity = parent;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.tabLine.getLayoutParams();
		// The margin is tabWidth + (position + positionOffset) * 3 * tabWidth, so the line moves
		// three tab widths per page. For example, tabWidth 40, position 1 and offset 0.5 give 40 +
		// 120 + 60 = 220.
		params.leftMargin = (int) (activity.tabWidth + position * activity.tabWidth * 3 + activity.tabWidth * 3 * positionOffset);
		activity.tabLine.setLayoutParams(params);
	}

	@Override
	public void onPageSelected(int position) {
		activity.switchTab(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

}
