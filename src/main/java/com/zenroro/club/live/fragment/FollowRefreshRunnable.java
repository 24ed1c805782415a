/*
 * Reloads the followed rooms by calling loadFollowRooms(true) on the fragment when run.
 */
package com.zenroro.club.live.fragment;

class FollowRefreshRunnable implements Runnable {
    final LiveFollowFragment fragment;

    FollowRefreshRunnable(LiveFollowFragment fragment1) {
        fragment = fragment1;
    }

    @Override
    public void run() {
        fragment.loadFollowRooms(true);
    }
}
