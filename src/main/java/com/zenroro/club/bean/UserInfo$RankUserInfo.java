package com.zenroro.club.bean;

/* 排行用户信息 */
public class UserInfo$RankUserInfo {
	private String appface;
	private int rank;
	final UserInfo outer;

	/**
	 * Keeps the given UserInfo as outer, null included; no other constructor exists.
	 */
	public UserInfo$RankUserInfo(UserInfo info) {
		outer = info;
	}

	public String getAppface() {
		return appface;
	}

	public void setAppface(String appface) {
		this.appface = appface;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}
}
