package com.zenroro.club.msg.fragment.avchat.activity;

import android.view.View;

/**
 * Hides the GL overlay when the audio gift animation ends.
 */
class HideGlOnAudioGiftEndRunnable implements Runnable {
    final AVChatActivity activity;

    HideGlOnAudioGiftEndRunnable(AVChatActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.activity.glSurfaceView.setVisibility(View.GONE);
    }
}
