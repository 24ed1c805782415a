/*
 * Row click listener with an empty onClick body, so a tapped row does nothing further.
 */
package com.zenroro.club.live.rank.adapter;

import android.view.View;

class StarWeekClickListener implements View.OnClickListener {

	final StarWeekAdapter adapter;

	StarWeekClickListener(StarWeekAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
	}

}
