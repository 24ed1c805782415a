/*
 * Keeps the tab underline in step with the coupon ViewPager and switches the activity's tab when a
 * page is selected.
 */
package com.zenroro.club.live.activity;

import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;

class CouponPageChangeListener implements ViewPager.OnPageChangeListener {

    final UserGoldCouponActivity activity;

    CouponPageChangeListener(UserGoldCouponActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        RelativeLayout.LayoutParams leftMargin = (RelativeLayout.LayoutParams)this.activity.tabLine.getLayoutParams();
        // The margin starts one line width in and moves three widths per page, following the swipe
        // offset. For example, tabLineWidth 40 at position 0 with offset 0.5 gives 40 + 0 + 60 =
        // 100, and position 1 at rest gives 160.
        leftMargin.leftMargin = ((int)(this.activity.tabLineWidth + this.activity.tabLineWidth * position * 3 + this.activity.tabLineWidth * 3 * positionOffset));
        this.activity.tabLine.setLayoutParams(leftMargin);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        this.activity.switchTab(position);
    }
}
