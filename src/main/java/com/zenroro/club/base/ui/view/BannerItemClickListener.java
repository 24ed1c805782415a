/*
 * Reports a tapped banner page to the header's click listener by passing along the banner that
 * page shows.
 */
package com.zenroro.club.base.ui.view;

import android.view.View;

class BannerItemClickListener implements android.view.View.OnClickListener {
    final BannerPagerAdapter adapter;
    final int position;

    BannerItemClickListener(BannerPagerAdapter bannerPagerAdapter, int position2) {
        adapter = bannerPagerAdapter;
        position = position2;
    }

    public void onClick(View view) {
        // Page positions can run far past the list size, so the modulo folds them back; with 3
        // banners, position 7 picks index 1.
        adapter.rollView.headerClickListener.onBannerClick(adapter.rollView.banners.get(position % adapter.rollView.banners.size()));
    }
}
