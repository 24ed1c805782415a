package com.zenroro.club.live.view;

/**
 * GL-thread task: Shows the like button again after the combo bar is reset.
 */
final class ResetProgressRunnable implements Runnable {
    private static final ResetProgressRunnable INSTANCE = new ResetProgressRunnable();

    private ResetProgressRunnable() {
    }

    static Runnable getInstance() {
        return INSTANCE;
    }

    @Override
    public void run() {
        LiveMasterLayout.showThumbupButtonOnStop();
    }
}
