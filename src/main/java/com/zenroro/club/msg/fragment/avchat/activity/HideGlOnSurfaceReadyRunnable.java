package com.zenroro.club.msg.fragment.avchat.activity;

/**
 * Hides the GL overlay (View.GONE) as soon as the surface finishes initialising.
 */
class HideGlOnSurfaceReadyRunnable implements Runnable {
    final AVChatActivity activity;

    HideGlOnSurfaceReadyRunnable(AVChatActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.activity.glSurfaceView.setVisibility(8);
    }
}
