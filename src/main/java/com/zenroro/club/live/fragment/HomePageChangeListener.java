/*
 * Keeps LiveHomeFragment's tabs in step with its ViewPager by passing each newly selected page
 * index to selectTab; scroll progress and scroll-state changes are ignored.
 */
package com.zenroro.club.live.fragment;

import android.support.v4.view.ViewPager;

class HomePageChangeListener implements ViewPager.OnPageChangeListener {

    final LiveHomeFragment fragment;

    HomePageChangeListener(LiveHomeFragment fragment1) {
        fragment = fragment1;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The page index is used as the tab index unchanged, so page order must match tab order.
        fragment.selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
