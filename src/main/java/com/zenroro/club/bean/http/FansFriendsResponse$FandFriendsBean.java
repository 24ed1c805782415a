package com.zenroro.club.bean.http;

import com.zenroro.club.bean.FansFriends;

import java.util.List;

public class FansFriendsResponse$FandFriendsBean {
	/**
	 * Returned as stored, not copied. It is null rather than empty when never set.
	 */
	private List<FansFriends> fans_list;
	final FansFriendsResponse outer;

	public FansFriendsResponse$FandFriendsBean(FansFriendsResponse response) {
		outer = response;
	}

	public List<FansFriends> getFans_list() {
		return fans_list;
	}

	public void setFans_list(List<FansFriends> fans_list) {
		this.fans_list = fans_list;
	}

}
