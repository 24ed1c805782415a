/*
 * Runs at the front of the worker queue when stopWorker is called. It detaches the renderer,
 * destroys the native instance, disposes the renderer and unbinds the decode-thread guard, then
 * releases stopWorker's wait.
 */
package com.netease.nrtc.video2.sender;

import java.util.concurrent.CountDownLatch;

final class WorkerStopTask implements Runnable {
    final VideoReceiver receiver;
    final CountDownLatch latch;

    WorkerStopTask(VideoReceiver receiver, CountDownLatch countDownLatch) {
        this.receiver = receiver;
        this.latch = countDownLatch;
    }

    @Override
    public final void run() {
        this.receiver.videoNative.setRenderer(0L);
        this.receiver.videoNative.destroy();
        if (this.receiver.renderer != null) {
            this.receiver.renderer.dispose();
            this.receiver.renderer = null;
        }
        this.receiver.decodeThreadGuard.thread = null;
        this.latch.countDown();
    }
}
