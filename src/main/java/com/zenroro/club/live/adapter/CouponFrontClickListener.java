/*
 * CouponHistoryAdapter puts this click listener on each top-three row's topMenu; its onClick body
 * is empty, so those clicks do nothing.
 */
package com.zenroro.club.live.adapter;

import android.view.View;

class CouponFrontClickListener implements View.OnClickListener {

    final CouponHistoryAdapter adapter;

    CouponFrontClickListener(CouponHistoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
    }
}
