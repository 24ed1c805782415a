package com.zenroro.club.bean.http;

import com.zenroro.club.common.net.HttpBaseResponse;

public class CoinResponse extends HttpBaseResponse {
	/**
	 * Null until set, so check it before reading the coin value.
	 */
	private CoinResponse$CoinData data;

	public CoinResponse$CoinData getData() {
		return data;
	}

	public void setData(CoinResponse$CoinData data) {
		this.data = data;
	}
}
