/*
 * Serves pages straight from the activity's fragments list, reading it on each call, so the page
 * count and each page's fragment follow whatever that list holds.
 */
package com.zenroro.club.msg.fragment.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class FollowFansPagerAdapter extends FragmentPagerAdapter {
	final FollowAndFansListActivity activity;

    public FollowFansPagerAdapter(FollowAndFansListActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        return activity.fragments.get(position);
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }

}
