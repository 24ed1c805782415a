/*
 * Row click listener whose onClick body is empty, so a click on a row triggers nothing further.
 */
package com.zenroro.club.live.rank.adapter;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
	
	final StarHistoryAdapter adapter;
	
	EmptyClickListener(StarHistoryAdapter adapter){
		this.adapter=adapter;
	}

	@Override
	public void onClick(View v) {
	}

}
