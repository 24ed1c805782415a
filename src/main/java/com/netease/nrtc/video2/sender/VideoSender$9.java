/*
 * Runnable that reruns the sender's frame-rate update on whatever thread executes it.
 */
package com.netease.nrtc.video2.sender;

final class VideoSender$9
implements Runnable {
    final VideoSender owner;

    VideoSender$9(VideoSender videoSender) {
        this.owner = videoSender;
    }

    @Override
    public final void run() {
        this.owner.updateFrameRate();
    }
}
