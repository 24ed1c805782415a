/*
 * Stateless singleton that pauseGl queues onto the GL thread, where it releases the renderer's
 * native state through AVChatActivity.releaseNative.
 */
package com.zenroro.club.msg.fragment.avchat.activity;

final class ReleaseNativeRunnable implements Runnable {
    private static final ReleaseNativeRunnable instance = new ReleaseNativeRunnable();

    private ReleaseNativeRunnable() {
    }

    public static Runnable getInstance() {
        return instance;
    }

    @Override // java.lang.Runnable
    public void run() {
        AVChatActivity.releaseNative();
    }
}
