package com.zenroro.club.msg.fragment.avchat.activity;

import android.view.View;

/**
 * Hides the GL overlay when the video gift animation ends.
 */
class HideGlOnVideoGiftEndRunnable implements Runnable {
    final AVChatActivity activity;

    HideGlOnVideoGiftEndRunnable(AVChatActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.activity.glSurfaceView.setVisibility(View.GONE);
    }
}
