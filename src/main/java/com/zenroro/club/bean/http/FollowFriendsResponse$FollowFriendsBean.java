package com.zenroro.club.bean.http;

import com.zenroro.club.bean.FollowFriends;

import java.util.List;

public class FollowFriendsResponse$FollowFriendsBean {
	/**
	 * Returned as stored, not copied. It is null rather than empty when never set.
	 */
	private List<FollowFriends> follow_list;
	final FollowFriendsResponse outer;
	public FollowFriendsResponse$FollowFriendsBean(FollowFriendsResponse response) {
		outer = response;
	}
	public List<FollowFriends> getFollow_list() {
		return follow_list;
	}
	public void setFollow_list(List<FollowFriends> follow_list) {
		this.follow_list = follow_list;
	}
	
}
