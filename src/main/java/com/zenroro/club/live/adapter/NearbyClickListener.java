/*
 * Binds one nearby user to a cover tap. The private constructor forces creation through create,
 * and onClick hands the item and tapped view to the adapter's onItemClick.
 */
package com.zenroro.club.live.adapter;

import android.view.View;

import com.zenroro.club.bean.HallMasterData;

final class NearbyClickListener implements View.OnClickListener{
	private final NearbyAdapter adapter;
	private final HallMasterData item;
	
	
	private NearbyClickListener(NearbyAdapter adapter, HallMasterData item) {
		super();
		this.adapter = adapter;
		this.item = item;
	}


	public static View.OnClickListener create(NearbyAdapter adapter,
			HallMasterData item) {
		return new NearbyClickListener(adapter, item);
	}


	@Override
	public void onClick(View view) {
		adapter.onItemClick(item, view);
	}
}
