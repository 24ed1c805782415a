package com.zenroro.club.bean.http;

import com.zenroro.club.bean.Friends;

import java.util.List;

public class BlackListResponse$BlackListData {
	/**
	 * The two lists are independent and either may be null. The getters return the stored lists,
	 * not copies.
	 */
	private List<Friends> blacklist;
	private List<Friends> mutelist;
	final BlackListResponse outer;

	public BlackListResponse$BlackListData(BlackListResponse response) {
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
