/*
 * Wraps withdrawal records as data.list. The response holds PresentDetailData, whose list holds
 * PresentDetail rows, so data and list can each be null before use.
 */
package com.zenroro.club.bean.http;

import com.zenroro.club.common.net.HttpBaseResponse;

/**
 * Withdrawal records.
 */
public class PresentDetailResponse extends HttpBaseResponse {
	private PresentDetailData data;

	public PresentDetailData getData() {
		return data;
	}

	public void setData(PresentDetailData data) {
		this.data = data;
	}

	/**
	 * The list.
	 */
	public static class PresentDetailData {
		private java.util.List<PresentDetail> list;

		public java.util.List<PresentDetail> getList() {
			return list;
		}

		public void setList(java.util.List<PresentDetail> list) {
			this.list = list;
		}
	}

	/**
	 * One withdrawal: time, method, amount and state.
	 */
	public static class PresentDetail {
		private String datetime;
		private String mode;
		/**
		 * Text, not a number, so any sum or comparison needs parsing first and keeps whatever
		 * format the reply used.
		 */
		private String money;
		/**
		 * An int whose values are not named here; 0 when unset.
		 */
		private int state;

		public String getDatetime() {
			return datetime;
		}

		public void setDatetime(String datetime) {
			this.datetime = datetime;
		}

		public String getMode() {
			return mode;
		}

		public void setMode(String mode) {
			this.mode = mode;
		}

		public String getMoney() {
			return money;
		}

		public void setMoney(String money) {
			this.money = money;
		}

		public int getState() {
			return state;
		}

		public void setState(int state) {
			this.state = state;
		}
	}
}
