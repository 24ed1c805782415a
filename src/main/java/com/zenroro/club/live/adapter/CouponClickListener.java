/*
 * Binds one CouponClass to a view click and hands both the coupon and the clicked view to
 * CouponWeekAdapter.onCouponClick.
 */
package com.zenroro.club.live.adapter;

import android.view.View;

import com.zenroro.club.bean.CouponBean.CouponClass;

final class CouponClickListener implements View.OnClickListener {

    private final CouponWeekAdapter observer;
    private final CouponClass coupon;

    private CouponClickListener(CouponWeekAdapter observer, CouponClass coupon) {
        this.observer = observer;
        this.coupon = coupon;
    }

    /**
     * The constructor is private, so this factory is the only way to build one; it returns the
     * plain listener type.
     */
    public static View.OnClickListener create(CouponWeekAdapter observer, CouponClass coupon) {
        return new CouponClickListener(observer, coupon);
    }

    @Override
    public void onClick(View view) {
        this.observer.onCouponClick(this.coupon, view);
    }
}
