/*
 * Rebuilds the native renderer on the worker thread after setRender changes the surface view. It
 * detaches and disposes the old renderer, wraps the current view if there is one, and releases the
 * waiting setRender through the latch.
 */
package com.netease.nrtc.video2.sender;

import com.netease.nrtc.video2.render2.VideoRenderer;

import java.util.concurrent.CountDownLatch;

final class RendererSwapTask implements Runnable {
    final VideoReceiver receiver;
    final CountDownLatch latch;

    RendererSwapTask(VideoReceiver receiver, CountDownLatch countDownLatch) {
        this.receiver = receiver;
        this.latch = countDownLatch;
    }

    @Override
    public final void run() {
        // surfaceLock keeps the view from changing during the swap.
        synchronized (this.receiver.surfaceLock) {
            this.receiver.videoNative.setRenderer(0L);
            if (this.receiver.renderer != null) {
                this.receiver.renderer.dispose();
                this.receiver.renderer = null;
            }
            if (this.receiver.surfaceView != null) {
                this.receiver.renderer = new VideoRenderer(this.receiver.surfaceView);
                this.receiver.videoNative.setRenderer(this.receiver.renderer.nativeRenderer);
            }
        }
        this.latch.countDown();
    }
}
