/*
 * Caches the child views of one coupon_list_behind_layout row. CouponHistoryAdapter stores it as
 * the row's tag and checks its type to decide whether a recycled row can be reused for positions 3
 * and up.
 */
package com.zenroro.club.live.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class CouponBehindViewHolder {

    LinearLayout menu;
    TextView rankingNum;
    ImageView avatar;
    TextView nickname;
    TextView sex;
    ImageView vipIcon;
    TextView level;
    TextView couponNumber;

    final CouponHistoryAdapter adapter;

    CouponBehindViewHolder(CouponHistoryAdapter adapter) {
        this.adapter = adapter;
    }
}
