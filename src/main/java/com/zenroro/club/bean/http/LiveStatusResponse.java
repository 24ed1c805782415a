package com.zenroro.club.bean.http;

import com.zenroro.club.common.net.HttpBaseResponse;

public class LiveStatusResponse extends HttpBaseResponse {

	/**
	 * Null until set, so check it before reading the status fields.
	 */
	private LiveStatusResponse$LiveStatus data;

	public LiveStatusResponse$LiveStatus getData() {
		return data;
	}

	public void setData(LiveStatusResponse$LiveStatus data) {
		this.data = data;
	}
}
