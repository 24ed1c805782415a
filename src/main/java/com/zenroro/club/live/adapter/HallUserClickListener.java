/*
 * Click listener for a host's face that hands its captured HallMasterData to
 * HallListAdapter.openUserInfo, which opens the profile screen.
 */
package com.zenroro.club.live.adapter;

import android.view.View;

import com.zenroro.club.bean.HallMasterData;

class HallUserClickListener implements View.OnClickListener {

	final HallListAdapter adapter;
	final HallMasterData data;

	HallUserClickListener(HallListAdapter adapter, HallMasterData data) {
		this.adapter = adapter;
		this.data = data;
	}

	@Override
	public void onClick(View v) {
		adapter.openUserInfo(data);
	}
}
