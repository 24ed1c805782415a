package com.zenroro.club.bean.http;

import com.zenroro.club.common.net.HttpBaseResponse;

/** * 黑名单列表 */
public class BlackListResponse extends HttpBaseResponse {
	/**
	 * Null until set, so check it before reading blacklist or mutelist.
	 */
	private BlackListResponse$BlackListData data;

	public BlackListResponse$BlackListData getData() {
		return data;
	}

	public void setData(BlackListResponse$BlackListData data) {
		this.data = data;
	}

}
