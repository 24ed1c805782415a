package com.zenroro.club.msg.fragment.avchat.activity;

import android.view.View;

/**
 * Hides the GL overlay as soon as the surface finishes initialising.
 */
class HideGlOnSurfaceReadyRunnable implements Runnable {
    final AVChatActivity activity;

    HideGlOnSurfaceReadyRunnable(AVChatActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.activity.glSurfaceView.setVisibility(View.GONE);
    }
}
