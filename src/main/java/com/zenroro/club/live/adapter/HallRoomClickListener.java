/*
 * Click listener for a hall room cover; it keeps the adapter, the row's is_common mode and its
 * data fixed at bind time.
 */
package com.zenroro.club.live.adapter;

import android.view.View;

import com.zenroro.club.bean.HallMasterData;

class HallRoomClickListener implements View.OnClickListener {
	final HallListAdapter adapter;
	final int mode;
	final HallMasterData data;

	HallRoomClickListener(HallListAdapter adapter, int mode, HallMasterData data) {
		this.adapter = adapter;
		this.mode = mode;
		this.data = data;
	}

	@Override
	public void onClick(View v) {
		// Mode 1 goes to onCoverClick, and every other value starts the live room.
		if (1 == mode) {
			adapter.onCoverClick(data);
		} else {
			adapter.startLive(data);
		}
	}
}
