/*
 * Runnable that reports a failed capturer start to the sender's callback by passing false; without
 * a callback it does nothing.
 */
package com.netease.nrtc.video2.sender;

final class VideoSender$3
implements Runnable {
    final VideoSender owner;

    VideoSender$3(VideoSender videoSender) {
        this.owner = videoSender;
    }

    @Override
    public final void run() {
        if (this.owner.errorCallback != null) {
            this.owner.errorCallback.onCapturerStarted(false);
        }
    }
}
