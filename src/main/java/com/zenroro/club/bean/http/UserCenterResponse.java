package com.zenroro.club.bean.http;

import com.zenroro.club.common.net.HttpBaseResponse;

/**
 * The user's own profile (also the reply of a photo upload, which carries data.key).
 */
public class UserCenterResponse extends HttpBaseResponse {
	private com.zenroro.club.bean.UserInfo data;

	public com.zenroro.club.bean.UserInfo getData() {
		return data;
	}

	public void setData(com.zenroro.club.bean.UserInfo data) {
		this.data = data;
	}
}
