package com.zenroro.club.live.rank.adapter;

import android.view.View;

/**
 * Click listener attached to each row bound by StarHistoryAdapter.
 */
class ProblemItemClickListener implements View.OnClickListener {
	
	final StarHistoryAdapter adapter;
	
	ProblemItemClickListener(StarHistoryAdapter adapter){
		this.adapter=adapter;
	}

	@Override
	public void onClick(View v) {
	}

}
