/*
 * Callback bound to a LiveActivity that accepts results from the TCP layer and reacts only to
 * TcpRoomMsgResponse instances; results of other types are ignored.
 */
package com.zenroro.club.live.activity;

import com.zenroro.club.tcp.listener.ResultCallback;
import com.zenroro.club.tcp.receive.TcpRoomMsgResponse;

class RoomMsgListener implements ResultCallback {

	final LiveActivity activity;

	RoomMsgListener(LiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object result) {
		if (result instanceof TcpRoomMsgResponse) {
			TcpRoomMsgResponse response = (TcpRoomMsgResponse) result;
		}
	}

}
