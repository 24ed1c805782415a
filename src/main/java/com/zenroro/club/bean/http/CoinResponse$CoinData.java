package com.zenroro.club.bean.http;

public class CoinResponse$CoinData {
	/**
	 * Reads 0 when never set, which cannot be told apart from a real zero.
	 */
	private int coin;
	final CoinResponse outer;

	public CoinResponse$CoinData(CoinResponse response) {
		outer = response;
	}

	public int getCoin() {
		return coin;
	}

	public void setCoin(int coin) {
		this.coin = coin;
	}
}
