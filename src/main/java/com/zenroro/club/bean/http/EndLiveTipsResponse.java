/*
 * Response type whose EndLiveTips payload holds four int counters, cash_num, fans_num, like_num
 * and view_num, plus live_time as a String.
 */
package com.zenroro.club.bean.http;

import com.zenroro.club.common.net.HttpBaseResponse;

public class EndLiveTipsResponse extends HttpBaseResponse {
	private EndLiveTips data;

	public EndLiveTips getData() {
		return data;
	}

	public void setData(EndLiveTips data) {
		this.data = data;
	}

	public static class EndLiveTips {
		private int cash_num;
		private int fans_num;
		private int like_num;
		/**
		 * Kept as a String rather than a number, so no arithmetic is done on it here and it holds
		 * whatever text the setter received.
		 */
		private String live_time;
		private int view_num;
		/**
		 * Final and assigned only in the constructor.
		 */
		final EndLiveTipsResponse outer;

		public EndLiveTips(EndLiveTipsResponse response) {
			outer = response;
		}

		public int getCash_num() {
			return cash_num;
		}

		public int getFans_num() {
			return fans_num;
		}

		public int getLike_num() {
			return like_num;
		}

		public String getLive_time() {
			return live_time;
		}

		public int getView_num() {
			return view_num;
		}

		public void setCash_num(int cash_num) {
			this.cash_num = cash_num;
		}

		public void setFans_num(int fans_num) {
			this.fans_num = fans_num;
		}

		public void setLike_num(int like_num) {
			this.like_num = like_num;
		}

		public void setLive_time(String live_time) {
			this.live_time = live_time;
		}

		public void setView_num(int view_num) {
			this.view_num = view_num;
		}
	}
}
