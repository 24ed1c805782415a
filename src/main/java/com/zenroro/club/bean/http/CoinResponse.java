/*
 * Response type carrying a CoinData with a single int coin value.
 */
package com.zenroro.club.bean.http;

import com.zenroro.club.common.net.HttpBaseResponse;

public class CoinResponse extends HttpBaseResponse {
	private CoinData data;

	public CoinData getData() {
		return data;
	}

	public void setData(CoinData data) {
		this.data = data;
	}

	public static class CoinData {
		private int coin;
		final CoinResponse outer;

		/**
		 * The only constructor, which stores the given response in the final outer field.
		 */
		public CoinData(CoinResponse response) {
			outer = response;
		}

		public int getCoin() {
			return coin;
		}

		public void setCoin(int coin) {
			this.coin = coin;
		}
	}
}
