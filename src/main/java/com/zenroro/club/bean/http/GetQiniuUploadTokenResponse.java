/*
 * Response type whose GetShortVideoTokenData payload holds one String, uptoken, returned unchanged
 * by its getter.
 */
package com.zenroro.club.bean.http;

import com.zenroro.club.common.net.HttpBaseResponse;

public class GetQiniuUploadTokenResponse extends HttpBaseResponse {
	private GetShortVideoTokenData data;

	public GetShortVideoTokenData getData() {
		return data;
	}

	public void setData(GetShortVideoTokenData data) {
		this.data = data;
	}

	public static class GetShortVideoTokenData {
		/**
		 * Null until setUptoken runs.
		 */
		private String uptoken;
		final GetQiniuUploadTokenResponse outer;

		public GetShortVideoTokenData(GetQiniuUploadTokenResponse response) {
			outer = response;
		}

		public String getUptoken() {
			return uptoken;
		}

		public void setUptoken(String uptoken) {
			this.uptoken = uptoken;
		}

	}
}
