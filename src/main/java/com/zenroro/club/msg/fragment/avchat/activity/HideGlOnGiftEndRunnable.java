package com.zenroro.club.msg.fragment.avchat.activity;

import android.view.View;

/**
 * Hides the GL overlay when the gift animation ends.
 */
class HideGlOnGiftEndRunnable implements Runnable {
    final AVChatActivity activity;

    HideGlOnGiftEndRunnable(AVChatActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.activity.glSurfaceView.setVisibility(View.GONE);
    }
}
