/*
 * Row click handler that TodayRankAdapter creates anew for every bound row; it keeps the adapter
 * that made it.
 */
package com.zenroro.club.live.rank.adapter;

import android.view.View;

class TodayRankClickListener implements View.OnClickListener {
    final TodayRankAdapter adapter;

    TodayRankClickListener(TodayRankAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
    }
}
