package com.zenroro.club.live.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Same view fields as CouponFrontViewHolder, including rankingIcon and photoLayout, but linked to
 * a CouponWeekAdapter owner.
 */
class RankFrontViewHolder {
    RelativeLayout topMenu;
    ImageView rankingIcon;
    ImageView avatar;
    TextView nickname;
    TextView sex;
    ImageView vipIcon;
    TextView level;
    TextView couponNumber;
    RelativeLayout photoLayout;

    final CouponWeekAdapter owner;

    RankFrontViewHolder(CouponWeekAdapter owner) {
        this.owner = owner;
    }
}
