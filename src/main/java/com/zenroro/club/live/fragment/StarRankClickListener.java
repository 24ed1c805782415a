/*
 * Routes a click on any view to the hall fragment's openStarRank, passing the clicked view along.
 */
package com.zenroro.club.live.fragment;

import android.view.View;

final class StarRankClickListener implements View.OnClickListener {
    private final LiveHallFragment fragment;

    private StarRankClickListener(LiveHallFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Used in place of the private constructor; each call returns a new listener for the fragment.
     */
    public static View.OnClickListener create(LiveHallFragment fragment) {
        return new StarRankClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.openStarRank(view);
    }
}
