/*
 * Caches the child views of one coupon_list_layout row for the top three places.
 * CouponHistoryAdapter keeps it as the row's tag, and its type marks the row as reusable for
 * positions 0 to 2.
 */
package com.zenroro.club.live.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class CouponFrontViewHolder {

    RelativeLayout topMenu;
    ImageView rankingIcon;
    ImageView avatar;
    TextView nickname;
    TextView sex;
    ImageView vipIcon;
    TextView level;
    TextView couponNumber;
    RelativeLayout photoLayout;

    final CouponHistoryAdapter adapter;

    CouponFrontViewHolder(CouponHistoryAdapter adapter) {
        this.adapter = adapter;
    }
}
