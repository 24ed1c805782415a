/*
 * Response type whose data holds a single int bonus. That value reads as 0 until setBonus runs,
 * since int fields default to zero.
 */
package com.zenroro.club.bean.http;

import com.zenroro.club.common.net.HttpBaseResponse;

/**
 * 开箱子
 */
public class BoxResponse extends HttpBaseResponse {

	private BoxData data;

	public BoxData getData() {
		return data;
	}

	public void setData(BoxData data) {
		this.data = data;
	}

	public static class BoxData {

		private int bonus;
		final BoxResponse outer;

		public BoxData(BoxResponse response) {
			outer = response;
		}

		public int getBonus() {
			return bonus;
		}

		public void setBonus(int bonus) {
			this.bonus = bonus;
		}

	}
}
