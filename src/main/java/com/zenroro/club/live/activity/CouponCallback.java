/*
 * Handles the JSON reply for the coupon ranking screen of UserGoldCouponActivity, for both the
 * week tab and the all-time tab. Each reply first hides the loading indicator and, for a
 * pull-to-refresh request, stops the current tab's refresh view with a tip. A result of 1 fills
 * the current tab's coupon list and then the user's own avatar, score and rank. A network failure
 * only ends the loading and refresh state with an error tip.
 */
package com.zenroro.club.live.activity;

import android.text.Html;

import com.zenroro.club.R;
import com.zenroro.club.bean.CouponBean;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.utils.AppUtils;

class CouponCallback extends JsonResponseHandler {

    final UserGoldCouponActivity activity;
    /**
     * True when the request came from pull-to-refresh; it decides which tip text ends the refresh
     * views.
     */
    final boolean refresh;

    CouponCallback(UserGoldCouponActivity activity, Class responseClass, boolean refresh) {
        super(responseClass);
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        this.activity.hideLoading();
        // currentTab 0 is the week tab and any other value is the all-time tab; the same test
        // picks the refresh view here, the list filler below and the own-rank fields.
        if(this.refresh) {
            if(this.activity.currentTab == 0) {
                this.activity.weekRefreshView.stopRefreshingWithTip(this.activity.getString(R.string.pull_to_refresh_success));
            }
            else {
                this.activity.allRefreshView.stopRefreshingWithTip(this.activity.getString(R.string.pull_to_refresh_success));
            }
        }

        int result = response.getResult();
        if(result == 1) {
            CouponBean couponBean = (CouponBean)response;
            CouponBean.Coupon coupon = couponBean.getData();
            // A null data object leaves the lists and the own-rank fields as they were.
            if(coupon != null) {
                if(this.activity.currentTab == 0) {
                    this.activity.showWeekCoupons(coupon);
                }
                else {
                    this.activity.showHistoryCoupons(coupon);
                }

                // myCoupon is stored on the activity, so each successful reply replaces it, even
                // with null.
                this.activity.myCoupon = coupon.getMyRank();
                if(this.activity.myCoupon != null) {
                    // The week tab shows the week score and rank, the all-time tab the history ones.
                    if(this.activity.currentTab == 0) {
                        AppUtils.loadCircleImage(this.activity, this.activity.myCoupon.getAppface(), R.drawable.default_newblogfaceico, this.activity.myAvatar);
                        this.activity.myCouponNumber.setText(Html.fromHtml("贡献 <font color=\'#ffffff\'>" + this.activity.myCoupon.getWeekScore() + "</font> 恋爱豆"));
                        // A score of 0 or below shows the not-ranked text instead of the rank; for
                        // example, a week score of 0 with a week rank of 5 still shows not ranked.
                        if(this.activity.myCoupon.getWeekScore() > 0) {
                            this.activity.myCouponText.setText(Html.fromHtml("排 <font color=\'#ffdb36\'>" + this.activity.myCoupon.getWeekRank() + "</font> 位"));
                        }
                        else {
                            this.activity.myCouponText.setText("未上榜");
                        }
                    }
                    else {
                        AppUtils.loadCircleImage(this.activity, this.activity.myCoupon.getAppface(), R.drawable.default_newblogfaceico, this.activity.myAvatar);
                        this.activity.myCouponNumber.setText(Html.fromHtml("贡献 <font color=\'#ffffff\'>" + this.activity.myCoupon.getHistoryScore() + "</font> 恋爱豆"));
                        if(this.activity.myCoupon.getHistoryScore() > 0) {
                            this.activity.myCouponText.setText(Html.fromHtml("排 <font color=\'#ffdb36\'>" + this.activity.myCoupon.getHistoryRank() + "</font> 位"));
                        }
                        else {
                            this.activity.myCouponText.setText("未上榜");
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable cause) {
        this.activity.hideLoading();
        // With refresh set, the tip is the network failure string; otherwise the
        // refreshing-failure string is shown, still on the current tab's refresh view.
        if(this.refresh) {
            if(this.activity.currentTab == 0) {
                this.activity.weekRefreshView.stopRefreshingWithTip(this.activity.getString(R.string.fail_to_net));
            }
            else {
                this.activity.allRefreshView.stopRefreshingWithTip(this.activity.getString(R.string.fail_to_net));
            }
        }
        else if(this.activity.currentTab == 0) {
            this.activity.weekRefreshView.stopRefreshingWithTip(this.activity.getString(R.string.pull_to_refresh_refreshing_failure));
        }
        else {
            this.activity.allRefreshView.stopRefreshingWithTip(this.activity.getString(R.string.pull_to_refresh_refreshing_failure));
        }
    }
}
