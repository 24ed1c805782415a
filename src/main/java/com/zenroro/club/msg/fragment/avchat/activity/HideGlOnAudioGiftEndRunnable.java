package com.zenroro.club.msg.fragment.avchat.activity;

/**
 * Hides the GL overlay (View.GONE) when the audio gift animation ends.
 */
class HideGlOnAudioGiftEndRunnable implements Runnable {
    final AVChatActivity activity;

    HideGlOnAudioGiftEndRunnable(AVChatActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.activity.glSurfaceView.setVisibility(8);
    }
}
