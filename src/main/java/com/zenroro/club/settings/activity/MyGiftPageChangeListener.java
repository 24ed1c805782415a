/*
 * Moves the gift screen's tab underline along with the pager and reports each selected tab to the
 * activity.
 */
package com.zenroro.club.settings.activity;

import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;

import com.zenroro.club.utils.Dimens;

class MyGiftPageChangeListener implements ViewPager.OnPageChangeListener {
    final MyGiftActivity activity;

    MyGiftPageChangeListener(MyGiftActivity myGiftActivity) {
        activity = myGiftActivity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.lineView.getLayoutParams();
        params.leftMargin = (int) ((Dimens.screenWidth - activity.lineWidth * 2) / 4.0f + (i + v) * Dimens.screenWidth / 2.0f);
        activity.lineView.setLayoutParams(params);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageSelected(int i) {
        activity.selectTab(i);
    }

}
