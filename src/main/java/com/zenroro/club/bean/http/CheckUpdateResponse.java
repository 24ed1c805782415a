package com.zenroro.club.bean.http;

import com.zenroro.club.common.net.HttpBaseResponse;

public class CheckUpdateResponse extends HttpBaseResponse {

	/**
	 * Null until set, so check it before calling getIslive.
	 */
	private CheckUpdateResponse$CheckUpdateBean data;

	public CheckUpdateResponse$CheckUpdateBean getData() {
		return data;
	}

	public void setData(CheckUpdateResponse$CheckUpdateBean data) {
		this.data = data;
	}

}
