package com.zenroro.club.bean.http;

import com.zenroro.club.common.net.HttpBaseResponse;

public class FollowFriendsResponse extends HttpBaseResponse {
	/**
	 * Null until set, so check it before calling getFollow_list.
	 */
	private FollowFriendsResponse$FollowFriendsBean data;

	public FollowFriendsResponse$FollowFriendsBean getData() {
		return data;
	}

	public void setData(FollowFriendsResponse$FollowFriendsBean data) {
		this.data = data;
	}

}
