/*
 * Applies a consumption rank reply to the activity by writing straight into its package-private
 * views and fields. Success and failure both hide the loading indicator and end the pull refresh
 * of the page named by activity.currentTab, which is read when the reply arrives, not when the
 * request was sent. On success the matching list is filled and the user's own row is set from the
 * reply's rank data.
 */
package com.zenroro.club.live.rank.activity;

import android.text.Html;

import com.zenroro.club.R;
import com.zenroro.club.bean.CouponBean;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.utils.AppUtils;

class ConsumRankResponseHandler extends JsonResponseHandler{
	final UserConsumPtionActivity activity;
	/**
	 * On success this decides whether the refresh view is stopped at all; on failure it picks
	 * which of two failure tips is shown.
	 */
	final boolean showProgress;
	ConsumRankResponseHandler(UserConsumPtionActivity activity, Class<?> clzss, boolean showProgress){
		super(clzss);
		this.activity = activity;
		this.showProgress = showProgress;
	}
	@Override
	public void onSuccess(HttpBaseResponse response) {
		activity.hideLoading();
		if (showProgress) {
			if (activity.currentTab == 0) {
				activity.todayRefreshView.stopRefreshingWithTip(activity.getString(R.string.pull_to_refresh_success));
			}else {
				activity.weekRefreshView.stopRefreshingWithTip(activity.getString(R.string.pull_to_refresh_success));
			}
		}
		// Only a result code of 1 is used; any other code leaves the lists and the user's row as
		// they were.
		if (response.getResult() == 1) {
			// The cast matches the CouponBean.class that loadRankData passes to the constructor.
			CouponBean.Coupon mycoupon = ((CouponBean) response).getData();
			if (mycoupon != null) {
				if (activity.currentTab == 0) {
					activity.showHistoryList(mycoupon);
				}else {
					activity.showWeekList(mycoupon);
				}
				// myRank is overwritten even with null, so a reply without it clears the previous
				// value while the row's views keep their old text.
				activity.myRank = mycoupon.getMyRank();
				if (activity.myRank != null) {
					if (activity.currentTab == 0) {
						activity.myTitleText.setText("我今日消费");
						AppUtils.loadCircleImage(activity, activity.myRank.getAppface(), R.drawable.default_newblogfaceico, activity.myUserImage);
						activity.myScoreText.setText("" + activity.myRank.getHistoryScore());
						// A score of zero or below shows a fixed label instead of a rank; a
						// positive score shows the rank, colored through the font tag that
						// Html.fromHtml parses.
						if (activity.myRank.getHistoryScore() > 0) {
							activity.myRankText.setText(Html.fromHtml("排 <font color='#ffdb36'>"+ activity.myRank.getHistoryRank() +"</font> 位"));
						}else {
							activity.myRankText.setText("未上榜");
						}
					}else {
						activity.myTitleText.setText("我本周消费");
						AppUtils.loadCircleImage(activity, activity.myRank.getAppface(), R.drawable.default_newblogfaceico, activity.myUserImage);
						activity.myScoreText.setText(""+ activity.myRank.getWeekScore());
						if (activity.myRank.getWeekScore() > 0) {
							activity.myRankText.setText(Html.fromHtml("排 <font color='#ffdb36'>"+ activity.myRank.getWeekRank() +"</font> 位"));
						}else {
							activity.myRankText.setText("未上榜");
						}
					}
				}
			}
		}
	}
	@Override
	public void onFailure(Throwable error) {
		activity.hideLoading();
		if (showProgress) {
			if (activity.currentTab == 0) {
				activity.todayRefreshView.stopRefreshingWithTip(activity.getString(R.string.fail_to_net));
			}else {
				activity.weekRefreshView.stopRefreshingWithTip(activity.getString(R.string.fail_to_net));
			}
		}else {
			if (activity.currentTab == 0) {
				activity.todayRefreshView.stopRefreshingWithTip(activity.getString(R.string.pull_to_refresh_refreshing_failure));
			}else {
				activity.weekRefreshView.stopRefreshingWithTip(activity.getString(R.string.pull_to_refresh_refreshing_failure));
			}
		}
	}
}
