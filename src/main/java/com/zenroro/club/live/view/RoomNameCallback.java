/*
 * Response handler for the room-name change that StartLiveDialog.changeRoomName posts. It keeps a
 * reference to the dialog, and its branch for result 1 takes no action.
 */
package com.zenroro.club.live.view;

import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;

class RoomNameCallback extends JsonResponseHandler {
	final StartLiveDialog outer;

	RoomNameCallback(StartLiveDialog start_live_dialog,
			Class httpbaseresponse) {
		super(httpbaseresponse);
		outer = start_live_dialog;

	}

	public void onSuccess(HttpBaseResponse httpbaseresponse) {
		if (httpbaseresponse.getResult() == 1) {

		}

	}

}
