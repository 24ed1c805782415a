/*
 * Opens a tapped hall banner in BannerWebViewActivity with the banner's URL as the "url" extra; a
 * banner of any type other than 2 is ignored.
 */
package com.zenroro.club.live.fragment;

import android.content.Intent;

import com.zenroro.club.base.ui.view.BannerClickListener;
import com.zenroro.club.bean.BannerBean;
import com.zenroro.club.live.activity.BannerWebViewActivity;

class HallBannerClickListener implements BannerClickListener {
    final LiveHallFragment fragment;

    HallBannerClickListener(LiveHallFragment fragment1) {
        fragment = fragment1;
    }

    @Override
    public void onBannerClick(BannerBean banner) {
        // type 1 banners do nothing here; type 2 opens the banner page
        if (banner.getType() != 1 && banner.getType() == 2) {
            // The fragment must be attached, since both the Intent and startActivity go through
            // getActivity().
            Intent intent = new Intent(fragment.getActivity(), BannerWebViewActivity.class);
            intent.putExtra("url", banner.getUrl());
            fragment.getActivity().startActivity(intent);
        }
    }
}
