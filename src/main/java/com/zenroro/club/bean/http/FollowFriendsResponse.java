/*
 * Response type wrapping FollowFriendsBean, which holds one List of FollowFriends named
 * follow_list, built the same way as FansFriendsResponse.
 */
package com.zenroro.club.bean.http;

import java.util.List;

import com.zenroro.club.bean.FollowFriends;

import com.zenroro.club.common.net.HttpBaseResponse;

public class FollowFriendsResponse extends HttpBaseResponse {
	private FollowFriendsBean data;

	public FollowFriendsBean getData() {
		return data;
	}

	public void setData(FollowFriendsBean data) {
		this.data = data;
	}

	public static class FollowFriendsBean {
		/**
		 * Null before setFollow_list runs, and getFollow_list returns the same list instance that
		 * was set.
		 */
		private List<FollowFriends> follow_list;
		final FollowFriendsResponse outer;
		public FollowFriendsBean(FollowFriendsResponse response) {
			outer = response;
		}
		public List<FollowFriends> getFollow_list() {
			return follow_list;
		}
		public void setFollow_list(List<FollowFriends> follow_list) {
			this.follow_list = follow_list;
		}
	
	}
}
