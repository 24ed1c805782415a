/*
 * Row click handler that RankListAdapter creates anew for every bound row; it keeps the adapter
 * that made it.
 */
package com.zenroro.club.live.rank.adapter;

import android.view.View;

class RankListClickListener implements View.OnClickListener {
    final RankListAdapter adapter;

    RankListClickListener(RankListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
    }
}
