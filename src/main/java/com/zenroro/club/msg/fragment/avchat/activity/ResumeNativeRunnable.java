/*
 * Stateless singleton that resumeGl queues onto the GL thread, where it resumes the native
 * renderer through AVChatActivity.resumeNative.
 */
package com.zenroro.club.msg.fragment.avchat.activity;

final class ResumeNativeRunnable implements Runnable {
    private static final ResumeNativeRunnable instance = new ResumeNativeRunnable();

    private ResumeNativeRunnable() {
    }

    public static Runnable getInstance() {
        return instance;
    }

    @Override // java.lang.Runnable
    public void run() {
        AVChatActivity.resumeNative();
    }
}
