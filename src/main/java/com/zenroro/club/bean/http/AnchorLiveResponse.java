package com.zenroro.club.bean.http;

import com.zenroro.club.common.net.HttpBaseResponse;

public class AnchorLiveResponse extends HttpBaseResponse {
	/**
	 * Null until set, so callers must check it before reading fields.
	 */
	private AnchorLiveResponse$AnchorLive data;

	public AnchorLiveResponse$AnchorLive getData() {
		return data;
	}

	public void setData(AnchorLiveResponse$AnchorLive data) {
		this.data = data;
	}
}
