/*
 * Reaches the activity through InitCheckRunnable and its InitPollRunnable. It is run with
 * runOnUiThread so the visibility change happens on the main thread.
 */
package com.zenroro.club.msg.fragment.avchat.activity;

import android.view.View;

/**
 * Hides the GL overlay once native layout succeeds.
 */
class HideGlAfterInitRunnable implements Runnable {
    final InitCheckRunnable initPoller;

    HideGlAfterInitRunnable(InitCheckRunnable initCheckRunnable) {
        this.initPoller = initCheckRunnable;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.initPoller.pollRunnable.activity.glSurfaceView.setVisibility(View.GONE);
    }
}
