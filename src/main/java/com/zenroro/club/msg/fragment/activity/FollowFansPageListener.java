/*
 * Keeps the tab underline in step with the activity's ViewPager: scrolling slides the line, and
 * selecting a page tells the activity to switch tabs.
 */
package com.zenroro.club.msg.fragment.activity;

import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;

class FollowFansPageListener implements ViewPager.OnPageChangeListener {
	final FollowAndFansListActivity activity;

    FollowFansPageListener(FollowAndFansListActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		RelativeLayout.LayoutParams lineParams = (RelativeLayout.LayoutParams) activity.lineView.getLayoutParams();
        // Each page shifts the line by three lineWidth units from a one-unit start; e.g. lineWidth
        // 40, position 1, offset 0.5 gives 40 + 120 + 60 = 220.
        lineParams.leftMargin = (int) (activity.lineWidth + activity.lineWidth * position * 3 + activity.lineWidth * 3 * positionOffset);
        activity.lineView.setLayoutParams(lineParams);
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageSelected(int position) {
		activity.selectTab(position);
	}

}
