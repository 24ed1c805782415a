package com.zenroro.club.bean.http;

public class GetQiniuUploadTokenResponse$GetShortVideoTokenData {
	/**
	 * Null until set, so callers must handle a missing value.
	 */
	private String uptoken;
	final GetQiniuUploadTokenResponse outer;

	public GetQiniuUploadTokenResponse$GetShortVideoTokenData(GetQiniuUploadTokenResponse response) {
		outer = response;
	}

	public String getUptoken() {
		return uptoken;
	}

	public void setUptoken(String uptoken) {
		this.uptoken = uptoken;
	}

}
