package com.zenroro.club.bean.http;

import com.zenroro.club.common.net.HttpBaseResponse;

public class GetQiniuUploadTokenResponse extends HttpBaseResponse {
	/**
	 * Null until set, so check it before calling getUptoken.
	 */
	private GetQiniuUploadTokenResponse$GetShortVideoTokenData data;

	public GetQiniuUploadTokenResponse$GetShortVideoTokenData getData() {
		return data;
	}

	public void setData(GetQiniuUploadTokenResponse$GetShortVideoTokenData data) {
		this.data = data;
	}
}
