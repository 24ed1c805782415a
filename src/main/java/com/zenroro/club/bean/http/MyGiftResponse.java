/*
 * Wraps a list of gift records in data. Each MyGift holds a gift id, a name, a count, a nickname
 * and a time string, all set through plain setters with no checks.
 */
package com.zenroro.club.bean.http;

import com.zenroro.club.common.net.HttpBaseResponse;

/**
 * Gifts received or sent.
 */
public class MyGiftResponse extends HttpBaseResponse {
	private java.util.List<MyGift> data;

	public java.util.List<MyGift> getData() {
		return data;
	}

	public void setData(java.util.List<MyGift> data) {
		this.data = data;
	}

	/**
	 * One gift record.
	 */
	public static class MyGift {
		private int giftid;
		private String gift_name;
		/**
		 * An int count for the record; an unset value reads as 0.
		 */
		private int gift_num;
		private String nickname;
		/**
		 * A String here, unlike the long timeline of the message beans, so it is shown or parsed
		 * as text and does not sort numerically.
		 */
		private String timeline;

		public int getGiftid() {
			return giftid;
		}

		public void setGiftid(int giftid) {
			this.giftid = giftid;
		}

		public String getGift_name() {
			return gift_name;
		}

		public void setGift_name(String gift_name) {
			this.gift_name = gift_name;
		}

		public int getGift_num() {
			return gift_num;
		}

		public void setGift_num(int gift_num) {
			this.gift_num = gift_num;
		}

		public String getNickname() {
			return nickname;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		public String getTimeline() {
			return timeline;
		}

		public void setTimeline(String timeline) {
			this.timeline = timeline;
		}
	}
}
