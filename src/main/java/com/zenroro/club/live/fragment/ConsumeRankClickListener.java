/*
 * Routes a click on any view to the hall fragment's openConsumeRank, passing the clicked view
 * along unchanged.
 */
package com.zenroro.club.live.fragment;

import android.view.View;

final class ConsumeRankClickListener implements View.OnClickListener {
    private final LiveHallFragment fragment;

    private ConsumeRankClickListener(LiveHallFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Stands in for the private constructor; each call returns a new listener bound to the given
     * fragment.
     */
    public static View.OnClickListener create(LiveHallFragment fragment) {
        return new ConsumeRankClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.openConsumeRank(view);
    }
}
