package com.zenroro.club.live.view;

import android.support.v4.view.ViewPager;

/**
 * Keeps the emotion page dots and the current page in step with the pager.
 */
class PointPageChangeListener implements ViewPager.OnPageChangeListener {
    final LiveMasterLayout layout;

    PointPageChangeListener(LiveMasterLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        layout.emotionPoint.setPointSelected(position);
        layout.currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
