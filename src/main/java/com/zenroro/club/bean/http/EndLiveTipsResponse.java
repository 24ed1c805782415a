package com.zenroro.club.bean.http;

import com.zenroro.club.common.net.HttpBaseResponse;

public class EndLiveTipsResponse extends HttpBaseResponse {
	/**
	 * Null until set, so check it before reading any of the tip fields.
	 */
	private EndLiveTipsResponse$EndLiveTips data;

	public EndLiveTipsResponse$EndLiveTips getData() {
		return data;
	}

	public void setData(EndLiveTipsResponse$EndLiveTips data) {
		this.data = data;
	}
}
