/*
 * Reloads the list by calling loadNearbyUsers(true) on the fragment when run.
 */
package com.zenroro.club.live.fragment;

class FoundRefreshRunnable implements Runnable {
    final LiveFoundFragment fragment;

    FoundRefreshRunnable(LiveFoundFragment fragment1) {
        fragment = fragment1;
    }

    @Override
    public void run() {
        fragment.loadNearbyUsers(true);
    }
}
