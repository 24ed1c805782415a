/*
 * Runnable that carries a name and a room user and, when run, passes both to
 * LiveActivity.sendChatToNative, so the call happens on whichever thread runs the task.
 */
package com.zenroro.club.live.activity;

import com.zenroro.club.bean.RoomUserInfo;

final class UserEnterTask
		implements Runnable {

	private final String       name;
	private final RoomUserInfo user;

	private UserEnterTask(String str, RoomUserInfo roomUserInfo) {
		this.name = str;
		this.user = roomUserInfo;
	}

	public static Runnable create(String str, RoomUserInfo roomUserInfo) {
		return new UserEnterTask(str, roomUserInfo);
	}

	@Override
	public void run() {
		LiveActivity.sendChatToNative(this.name, this.user);
	}
}
