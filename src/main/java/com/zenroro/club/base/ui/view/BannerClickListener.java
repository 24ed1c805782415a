/*
 * Callback that receives the banner a user tapped in the rolling header.
 */
package com.zenroro.club.base.ui.view;

import com.zenroro.club.bean.BannerBean;

public interface BannerClickListener{
    void onBannerClick(BannerBean banner);
}
