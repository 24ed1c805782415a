/*
 * Click handler for one banner page. It wraps the pager's virtual position back to a real banner
 * and hands that banner to the header's banner click listener.
 */
package com.zenroro.club.like.view;

import android.view.View;

class BannerItemClickListener implements View.OnClickListener {

    final BannerPagerAdapter adapter;
    final int position;

    BannerItemClickListener(BannerPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The modulo wraps the endless pager position: position 7 with 3 banners selects banner 1.
        adapter.header.clickListener.onBannerClick(adapter.header.banners.get(position % adapter.header.banners.size()));
    }
}
