/*
 * Wraps a friend-list reply. data is the list of Friends rows, null until set, alongside what
 * HttpBaseResponse holds.
 */
package com.zenroro.club.bean.http;

import com.zenroro.club.common.net.HttpBaseResponse;

/**
 * Friend list reply.
 */
public class FriendsResponse extends HttpBaseResponse {
	private java.util.List<com.zenroro.club.bean.Friends> data;

	public java.util.List<com.zenroro.club.bean.Friends> getData() {
		return data;
	}

	public void setData(java.util.List<com.zenroro.club.bean.Friends> data) {
		this.data = data;
	}
}
