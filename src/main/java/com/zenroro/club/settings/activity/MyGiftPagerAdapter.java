/*
 * Serves the gift screen's pages straight from the activity's fragments list, so page count and
 * order follow that list. A change to the list needs notifyDataSetChanged before the pager sees
 * it.
 */
package com.zenroro.club.settings.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class MyGiftPagerAdapter extends FragmentPagerAdapter {
    final MyGiftActivity activity;

    public MyGiftPagerAdapter(MyGiftActivity myGiftActivity, FragmentManager fm) {
        super(fm);
        activity = myGiftActivity;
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
