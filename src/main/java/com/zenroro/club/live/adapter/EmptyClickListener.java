package com.zenroro.club.live.adapter;

import android.view.View;

/**
 * Consumes clicks with no action; onClick does not read owner.
 */
class EmptyClickListener implements View.OnClickListener {
    final CouponWeekAdapter owner;

    EmptyClickListener(CouponWeekAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
    }
}
