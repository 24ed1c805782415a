/*
 * Sets up a fresh worker thread as the first task posted to it. It binds the decode-thread guard
 * to the current thread and creates the native video instance with an observer that reports back
 * to the receiver. It then attaches a renderer for the current surface view, or clears any stale
 * one, and counts the latch down at the end.
 */
package com.netease.nrtc.video2.sender;

import com.netease.nrtc.trace.OrcTrace;
import com.netease.nrtc.video2.VideoFlags;
import com.netease.nrtc.video2.VideoNative;
import com.netease.nrtc.video2.VideoObserver;
import com.netease.nrtc.video2.gl.EglBase;
import com.netease.nrtc.video2.render2.VideoRenderer;

import java.util.concurrent.CountDownLatch;

final class WorkerStartTask implements Runnable {
    final VideoReceiver receiver;
    final CountDownLatch latch;

    WorkerStartTask(VideoReceiver receiver, CountDownLatch countDownLatch) {
        this.receiver = receiver;
        this.latch = countDownLatch;
    }

    @Override
    public final void run() {
        // registerCodec and FrameDecodeTask check this binding.
        this.receiver.decodeThreadGuard.thread = Thread.currentThread();
        this.receiver.videoNative.create();
        this.receiver.videoNative.setObserver(new VideoObserver(this.receiver.context, this.receiver.getChannelId(), this.receiver));
        // With this flag set, a new EGL context shared with the receiver's context is created and
        // passed to native for hardware acceleration; any existing one is released first.
        if (VideoFlags.isEnabled(256L)) {
            EglBase.Context sharedContext = this.receiver.eglContext;
            if (this.receiver.eglBase != null) {
                OrcTrace.warn(this.receiver.tag, "Egl context already set.");
                this.receiver.eglBase.release();
            }
            this.receiver.eglBase = EglBase.create(sharedContext);
            VideoNative videoNative = this.receiver.videoNative;
            videoNative.setVideoHwAcceleration(videoNative.nativeHandle, this.receiver.eglBase.getEglBaseContext());
        }
        // Held so setRender can't swap the view during setup.
        synchronized (this.receiver.surfaceLock) {
            if (this.receiver.surfaceView != null) {
                this.receiver.renderer = new VideoRenderer(this.receiver.surfaceView);
                this.receiver.videoNative.setRenderer(this.receiver.renderer.nativeRenderer);
            } else {
                this.receiver.videoNative.setRenderer(0L);
                if (this.receiver.renderer != null) {
                    this.receiver.renderer.dispose();
                    this.receiver.renderer = null;
                }
            }
        }
        this.latch.countDown();
    }
}
