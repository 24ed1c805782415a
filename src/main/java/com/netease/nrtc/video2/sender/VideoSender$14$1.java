/*
 * Runnable posted by the capturer observer that forwards the capturer-started result to the
 * sender's callback, skipping the call when no callback is registered.
 */
package com.netease.nrtc.video2.sender;

final class VideoSender$14$1
implements Runnable {
    final VideoSender$14 owner;
    final boolean started;

    VideoSender$14$1(VideoSender$14 observer, boolean started) {
        this.owner = observer;
        this.started = started;
    }

    @Override
    public final void run() {
        if (this.owner.sender.errorCallback != null) {
            this.owner.sender.errorCallback.onCapturerStarted(this.started);
        }
    }
}
