/*
 * Posted on uiHandler from onResume. It hands a fresh InitCheckRunnable to the GL thread through
 * queueEvent.
 */
package com.zenroro.club.msg.fragment.avchat.activity;

class InitPollRunnable implements Runnable {
    final AVChatActivity activity;

    InitPollRunnable(AVChatActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.activity.glSurfaceView.queueEvent(new InitCheckRunnable(this));
    }
}
