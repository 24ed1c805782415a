/*
 * Reply listing recharges: HttpBaseResponse gives the result and message, RechargeDetailData wraps
 * the list, and each RechargeDetail holds a coin count plus the payment method and time as
 * strings.
 */
package com.zenroro.club.bean.http.recharge;

import com.zenroro.club.common.net.HttpBaseResponse;

/**
 * Recharge records.
 */
public class RechargeDetailResponse extends HttpBaseResponse {
	/**
	 * Null until setData is called; an empty list and a missing list are different cases.
	 */
	private RechargeDetailData data;

	public RechargeDetailData getData() {
		return data;
	}

	public void setData(RechargeDetailData data) {
		this.data = data;
	}

	/**
	 * The list.
	 */
	public static class RechargeDetailData {
		/**
		 * Can be null as well as empty, so callers check both before iterating.
		 */
		private java.util.List<RechargeDetail> list;

		public java.util.List<RechargeDetail> getList() {
			return list;
		}

		public void setList(java.util.List<RechargeDetail> list) {
			this.list = list;
		}
	}

	/**
	 * One recharge: coins, method and time.
	 */
	public static class RechargeDetail {
		/**
		 * An int, so a record whose coin was never set reads as 0 rather than null.
		 */
		private int coin;
		private String paymethod;
		private String timeline;

		public int getCoin() {
			return coin;
		}

		public void setCoin(int coin) {
			this.coin = coin;
		}

		public String getPaymethod() {
			return paymethod;
		}

		public void setPaymethod(String paymethod) {
			this.paymethod = paymethod;
		}

		public String getTimeline() {
			return timeline;
		}

		public void setTimeline(String timeline) {
			this.timeline = timeline;
		}
	}
}
