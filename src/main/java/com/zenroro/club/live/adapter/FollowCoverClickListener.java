/*
 * Click handler bound to one list item's cover image; a tap hands that item to the adapter, which
 * starts the live screen for it.
 */
package com.zenroro.club.live.adapter;

import android.view.View;

import com.zenroro.club.bean.HallMasterData;

class FollowCoverClickListener implements View.OnClickListener{
	final FollowListAdapter adapter;
	final HallMasterData item;
	
	FollowCoverClickListener(FollowListAdapter adapter, HallMasterData item) {
		super();
		this.adapter = adapter;
		this.item = item;
	}
	
	@Override
	public void onClick(View v) {
		adapter.openLive(item);
	}
	
}
