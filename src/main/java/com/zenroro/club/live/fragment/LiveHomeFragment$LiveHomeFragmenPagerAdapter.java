package com.zenroro.club.live.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over a fixed fragment list, where page i is fragments.get(i).
 */
public class LiveHomeFragment$LiveHomeFragmenPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList();
    final LiveHomeFragment homeFragment;

    public LiveHomeFragment$LiveHomeFragmenPagerAdapter(LiveHomeFragment fragment, FragmentManager fm, ArrayList arraylist) {
        super(fm);
        this.homeFragment = fragment;
        // The caller's list is used directly, not copied, so changes made to it change the pages.
        fragments = arraylist;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    // pages are kept alive, so nothing is destroyed here
    @Override
    public void destroyItem(ViewGroup viewgroup, int i, Object obj) {
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
