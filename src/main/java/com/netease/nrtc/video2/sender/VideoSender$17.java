/*
 * Setup Runnable: it initialises the native layer, registers the sender with its native handle,
 * and installs a SenderBridge built from the sender's context.
 */
package com.netease.nrtc.video2.sender;

import com.netease.nrtc.video2.SenderBridge;
import com.netease.nrtc.video2.VideoNative;

final class VideoSender$17
implements Runnable {
    final VideoSender owner;

    VideoSender$17(VideoSender videoSender) {
        this.owner = videoSender;
    }

    @Override
    public final void run() {
        this.owner.videoNative.init();
        VideoNative videoNative = this.owner.videoNative;
        VideoSender videoSender = this.owner;
        videoNative.registerSender(videoNative.nativeHandle, videoSender);
        this.owner.videoNative.setSenderBridge(new SenderBridge(this.owner.context, 0L, this.owner));
        // Records the executing thread in timeTracker, so the frame task's later checkThread calls
        // are made against the thread that ran this setup.
        this.owner.timeTracker.thread = Thread.currentThread();
    }
}
