/*
 * Runnable that applies one leave-room response to the live room's user list, online count and
 * top-user adapter.
 */
package com.zenroro.club.live.activity;

import com.zenroro.club.bean.RoomUserInfo;
import com.zenroro.club.tcp.receive.TcpLeaveRoomResponse;

class LeaveRoomTask implements Runnable {

	final LeaveRoomObserver owner;

	final TcpLeaveRoomResponse response;

	LeaveRoomTask(LeaveRoomObserver owner, TcpLeaveRoomResponse response) {
		this.owner = owner;
		this.response = response;
	}

	@Override
	public void run() {
		RoomUserInfo roomUser = owner.activity.findRoomUser(response.getUid());
		// A uid with no matching room user changes nothing: the list, count and adapter stay as
		// they were.
		if (roomUser != null) {
			owner.activity.roomUsers.remove(roomUser);
			// hallIndex is the count that setOnlineNum displays, so it drops by one for each
			// removed user.
			owner.activity.hallIndex--;
			owner.activity.setOnlineNum(owner.activity.hallIndex);
			owner.activity.topUserAdapter.notifyDataSetChanged();
		}
	}

}
