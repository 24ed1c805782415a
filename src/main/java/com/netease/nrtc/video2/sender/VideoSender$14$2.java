/*
 * Runnable posted by the capturer observer that tells the sender's callback the capturer stopped;
 * without a callback it does nothing.
 */
package com.netease.nrtc.video2.sender;

final class VideoSender$14$2
implements Runnable {
    final VideoSender$14 owner;

    VideoSender$14$2(VideoSender$14 observer) {
        this.owner = observer;
    }

    @Override
    public final void run() {
        if (this.owner.sender.errorCallback != null) {
            this.owner.sender.errorCallback.onCapturerStopped();
        }
    }
}
