/*
 * CouponHistoryAdapter puts this click listener on each row from fourth place on; its onClick body
 * is empty, so those clicks do nothing.
 */
package com.zenroro.club.live.adapter;

import android.view.View;

class CouponBehindClickListener implements View.OnClickListener {

    final CouponHistoryAdapter adapter;

    CouponBehindClickListener(CouponHistoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
    }
}
