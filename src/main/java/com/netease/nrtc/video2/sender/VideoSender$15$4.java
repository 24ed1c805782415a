/*
 * Runnable that reports a successful camera open as event 5 with a fixed message; unlike its
 * siblings it writes no log line.
 */
package com.netease.nrtc.video2.sender;

final class VideoSender$15$4
implements Runnable {
    final VideoSender$15 owner;

    VideoSender$15$4(VideoSender$15 callback) {
        this.owner = callback;
    }

    @Override
    public final void run() {
        if (this.owner.owner.errorCallback != null) {
            this.owner.owner.errorCallback.onCameraEvent(this.owner.owner.getChannelId(), 5, "open success");
        }
    }
}
