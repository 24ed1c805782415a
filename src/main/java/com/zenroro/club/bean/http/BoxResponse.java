package com.zenroro.club.bean.http;

import com.zenroro.club.common.net.HttpBaseResponse;

/**
 * 开箱子
 */
public class BoxResponse extends HttpBaseResponse {

	/**
	 * Null until set, so check it before calling getBonus.
	 */
	private BoxResponse$BoxData data;

	public BoxResponse$BoxData getData() {
		return data;
	}

	public void setData(BoxResponse$BoxData data) {
		this.data = data;
	}

}
