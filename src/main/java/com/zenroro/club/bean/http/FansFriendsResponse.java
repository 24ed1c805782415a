/*
 * Response type wrapping FandFriendsBean, which holds one List of FansFriends named fans_list.
 */
package com.zenroro.club.bean.http;

import java.util.List;

import com.zenroro.club.bean.FansFriends;

import com.zenroro.club.common.net.HttpBaseResponse;

/**
 * * 粉丝列表
 * */
public class FansFriendsResponse extends HttpBaseResponse {
	private FandFriendsBean data;

	public FandFriendsBean getData() {
		return data;
	}

	public void setData(FandFriendsBean data) {
		this.data = data;
	}

	public static class FandFriendsBean {
		/**
		 * Null until setFans_list runs, and the stored list is the caller's own object, not a
		 * copy.
		 */
		private List<FansFriends> fans_list;
		final FansFriendsResponse outer;

		public FandFriendsBean(FansFriendsResponse response) {
			outer = response;
		}

		public List<FansFriends> getFans_list() {
			return fans_list;
		}

		public void setFans_list(List<FansFriends> fans_list) {
			this.fans_list = fans_list;
		}

	}
}
