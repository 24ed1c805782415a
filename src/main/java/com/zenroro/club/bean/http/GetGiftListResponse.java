package com.zenroro.club.bean.http;

import com.zenroro.club.common.net.HttpBaseResponse;

public class GetGiftListResponse extends HttpBaseResponse {
	/**
	 * Null until set, so check it before reading the gift lists.
	 */
	private GetGiftListResponse$Giftlist data;

	public GetGiftListResponse$Giftlist getData() {
		return data;
	}

	public void setData(GetGiftListResponse$Giftlist data) {
		this.data = data;
	}
}
