/*
 * Applies a star rank reply to the star screen, hiding the loading indicator and ending the pull
 * refresh of the page given by activity.currentTab, which is read when the reply arrives. On a
 * result of 1 with data, it fills that page's list and, when present, the user's avatar, score and
 * rank.
 */
package com.zenroro.club.live.rank.activity;

import android.text.Html;

import com.zenroro.club.R;
import com.zenroro.club.bean.CouponBean;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.utils.AppUtils;

class StarRankResponseHandler extends JsonResponseHandler{
	final UserConsumStarActivity activity;
	/**
	 * When true, a success ends the current page's refresh with a success tip; on failure it
	 * selects between two failure tips.
	 */
	final boolean showProgress;
	StarRankResponseHandler(UserConsumStarActivity activity, Class<?> clzss, boolean showProgress){
		super(clzss);
		this.activity = activity;
		this.showProgress = showProgress;
	}
	@Override
	public void onSuccess(HttpBaseResponse response) {
		activity.hideLoading();
		if (showProgress) {
			if (activity.currentTab == 0) {
				activity.historyRefreshView.stopRefreshingWithTip(activity.getString(R.string.pull_to_refresh_success));
			}else {
				activity.weekRefreshView.stopRefreshingWithTip(activity.getString(R.string.pull_to_refresh_success));
			}
		}
		if (response.getResult() == 1) {
			// The cast matches the CouponBean.class that loadRankData passes in.
			CouponBean.Coupon mycoupon = ((CouponBean) response).getData();
			if (mycoupon != null) {
				if (activity.currentTab == 0){
					activity.showHistoryList(mycoupon);
				}else {
					activity.showWeekList(mycoupon);
				}
				// myRank is replaced only when the reply carries one, so an absent value keeps the
				// previous user data and views.
				if (mycoupon.getMyRank() != null) {
					activity.myRank = mycoupon.getMyRank();
					
					if (activity.currentTab == 0){
						AppUtils.loadCircleImage(activity, activity.myRank.getAppface(), R.drawable.default_newblogfaceico, activity.myUserImage);
						// The score is shown between fixed prefix and suffix text; unlike the
						// consumption handler, no title label is changed.
						activity.myScoreText.setText("收益 " + activity.myRank.getHistoryScore() + " 恋爱豆");
						// Zero or negative scores get a fixed label instead of a rank; a positive
						// score shows the rank, colored through the font tag that Html.fromHtml
						// parses.
						if (activity.myRank.getHistoryScore() > 0) {
							activity.myRankText.setText(Html.fromHtml("排 <font color='#ffdb36'>"+activity.myRank.getHistoryRank()+"</font> 位"));
						}else {
							activity.myRankText.setText("未上榜");
						}
					}else {
						AppUtils.loadCircleImage(activity, activity.myRank.getAppface(), R.drawable.default_newblogfaceico, activity.myUserImage);
						activity.myScoreText.setText("收益  " + activity.myRank.getWeekScore() +" 恋爱豆");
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
				activity.historyRefreshView.stopRefreshingWithTip(activity.getString(R.string.fail_to_net));
			}else {
				activity.weekRefreshView.stopRefreshingWithTip(activity.getString(R.string.fail_to_net));
			}
		}else {
			if (activity.currentTab == 0) {
				activity.historyRefreshView.stopRefreshingWithTip(activity.getString(R.string.pull_to_refresh_refreshing_failure));
			}else {
				activity.weekRefreshView.stopRefreshingWithTip(activity.getString(R.string.pull_to_refresh_refreshing_failure));
			}
		}
	}
}
