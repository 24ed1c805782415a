/*
 * Runnable that calls reset on the owner's VideoNative when run.
 */
package com.netease.nrtc.video2.sender;

final class VideoSender$11
implements Runnable {
    final VideoSender owner;

    VideoSender$11(VideoSender videoSender) {
        this.owner = videoSender;
    }

    @Override
    public final void run() {
        this.owner.videoNative.reset();
    }
}
