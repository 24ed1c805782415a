package com.zenroro.club.live.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Same view fields as CouponFrontViewHolder, including rankingIcon and photoLayout, but linked to
 * a CouponAdapter2 owner.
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

    final CouponAdapter2 owner;

    RankFrontViewHolder(CouponAdapter2 owner) {
        this.owner = owner;
    }
}
