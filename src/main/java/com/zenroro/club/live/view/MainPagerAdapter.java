package com.zenroro.club.live.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pages of the room pager: [previous room's background, the room, next room's background], or
 * only the room.
 */
class MainPagerAdapter extends PagerAdapter {
    final LiveMainFrameLayout layout;

    MainPagerAdapter(LiveMainFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public int getCount() {
        return layout.views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = layout.views.get(position);
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
