package com.zenroro.club.live.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Same view fields as CouponBehindViewHolder, but linked to a CouponWeekAdapter owner.
 */
class RankBehindViewHolder {
    LinearLayout menu;
    TextView rankingNum;
    ImageView avatar;
    TextView nickname;
    TextView sex;
    ImageView vipIcon;
    TextView level;
    TextView couponNumber;

    final CouponWeekAdapter owner;

    RankBehindViewHolder(CouponWeekAdapter owner) {
        this.owner = owner;
    }
}
