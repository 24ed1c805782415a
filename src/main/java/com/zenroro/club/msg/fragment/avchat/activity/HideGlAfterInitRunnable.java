package com.zenroro.club.msg.fragment.avchat.activity;

/**
 * Hides the GL overlay once native layout succeeds; 8 is View.GONE.
 */
class HideGlAfterInitRunnable implements Runnable {
    final InitCheckRunnable initPoller;

    HideGlAfterInitRunnable(InitCheckRunnable initCheckRunnable) {
        this.initPoller = initCheckRunnable;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.initPoller.pollRunnable.activity.glSurfaceView.setVisibility(8);
    }
}
