package com.zenroro.club.bean.http;

import com.zenroro.club.common.net.HttpBaseResponse;

/**
 * * 粉丝列表
 * */
public class FansFriendsResponse extends HttpBaseResponse {
	/**
	 * Null until set, so check it before calling getFans_list.
	 */
	private FansFriendsResponse$FandFriendsBean data;

	public FansFriendsResponse$FandFriendsBean getData() {
		return data;
	}

	public void setData(FansFriendsResponse$FandFriendsBean data) {
		this.data = data;
	}

}
