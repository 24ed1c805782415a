package com.zenroro.club.msg.fragment.avchat.activity;

/**
 * Hides the GL overlay (View.GONE) when the video gift animation ends.
 */
class HideGlOnVideoGiftEndRunnable implements Runnable {
    final AVChatActivity activity;

    HideGlOnVideoGiftEndRunnable(AVChatActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.activity.glSurfaceView.setVisibility(8);
    }
}
