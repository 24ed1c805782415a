package com.zenroro.club.live.view;

/**
 * GL-thread task: Shows the like button again when the gift combo is over.
 */
final class ShowLayoutRunnable implements Runnable {
    private static final ShowLayoutRunnable INSTANCE = new ShowLayoutRunnable();

    private ShowLayoutRunnable() {
    }

    static Runnable getInstance() {
        return INSTANCE;
    }

    @Override
    public void run() {
        LiveMasterLayout.showThumbupButtonOnResume();
    }
}
