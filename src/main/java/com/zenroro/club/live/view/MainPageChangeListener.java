package com.zenroro.club.live.view;

import android.support.v4.view.ViewPager;

/**
 * Swiping to the first page opens the previous room, to the last page the next room.
 */
class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    final LiveMainFrameLayout layout;

    MainPageChangeListener(LiveMainFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (position == layout.currentIndex || layout.views.size() < 3 || layout.switchLiveListener == null) {
            return;
        }
        layout.currentIndex = position;
        if (position == 0 && layout.lastHallMasterData != null) {
            layout.switchLiveListener.onMasterSelected(layout.lastHallMasterData);
        } else if (position == 2 && layout.nextHallMasterData != null) {
            layout.switchLiveListener.onMasterSelected(layout.nextHallMasterData);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
