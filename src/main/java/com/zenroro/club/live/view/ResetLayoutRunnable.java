package com.zenroro.club.live.view;

/**
 * GL-thread task: Hides the like button while the gift panel is open.
 */
final class ResetLayoutRunnable implements Runnable {
    private static final ResetLayoutRunnable INSTANCE = new ResetLayoutRunnable();

    private ResetLayoutRunnable() {
    }

    static Runnable getInstance() {
        return INSTANCE;
    }

    @Override
    public void run() {
        LiveMasterLayout.hideThumbupButton();
    }
}
