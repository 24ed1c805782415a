/*
 * Tells ManagerActivity, via updateTabs, which page the ViewPager has settled on. Scroll progress
 * and scroll state changes are ignored.
 */
package com.zenroro.club.live.activity;

import android.support.v4.view.ViewPager;

class ManagerPageChangeListener implements ViewPager.OnPageChangeListener {

    final ManagerActivity activity;

    ManagerPageChangeListener(ManagerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        this.activity.updateTabs(position);
    }
}
