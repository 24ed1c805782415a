package com.zenroro.club.live.view;

/**
 * GL-thread task: Hides the like button while the gift combo bar shows.
 */
final class RefreshLayoutRunnable implements Runnable {
    private static final RefreshLayoutRunnable INSTANCE = new RefreshLayoutRunnable();

    private RefreshLayoutRunnable() {
    }

    static Runnable getInstance() {
        return INSTANCE;
    }

    @Override
    public void run() {
        LiveMasterLayout.hideThumbupButton();
    }
}
