/*
 * Response type carrying BlackListData, which holds two separate lists of Friends, blacklist and
 * mutelist. Both lists are stored and returned by reference, with no copying or merging.
 */
package com.zenroro.club.bean.http;

import java.util.List;

import com.zenroro.club.bean.Friends;

import com.zenroro.club.common.net.HttpBaseResponse;

/** * 黑名单列表 */
public class BlackListResponse extends HttpBaseResponse {
	private BlackListData data;

	public BlackListData getData() {
		return data;
	}

	public void setData(BlackListData data) {
		this.data = data;
	}

	public static class BlackListData {
		private List<Friends> blacklist;
		private List<Friends> mutelist;
		/**
		 * Final back-reference to the owning response, assigned only by the constructor.
		 */
		final BlackListResponse outer;

		public BlackListData(BlackListResponse response) {
			outer = response;
		}

		public List<Friends> getBlacklist() {
			return blacklist;
		}

		public void setBlacklist(List<Friends> blacklist) {
			this.blacklist = blacklist;
		}

		public List<Friends> getMutelist() {
			return mutelist;
		}

		public void setMutelist(List<Friends> mutelist) {
			this.mutelist = mutelist;
		}
	}
}
