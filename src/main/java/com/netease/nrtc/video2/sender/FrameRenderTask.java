/*
 * Asks the native video layer to render; requestRender posts it to run on the worker thread.
 */
package com.netease.nrtc.video2.sender;

final class FrameRenderTask implements Runnable {
    final VideoReceiver receiver;

    FrameRenderTask(VideoReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        this.receiver.videoNative.requestRender();
    }
}
