/*
 * Runnable that calls the callback's onSenderEvent with only the sender's channel id, skipping the
 * call when no callback is set.
 */
package com.netease.nrtc.video2.sender;

final class VideoSender$5
implements Runnable {
    final VideoSender owner;

    VideoSender$5(VideoSender videoSender) {
        this.owner = videoSender;
    }

    @Override
    public final void run() {
        if (this.owner.errorCallback != null) {
            this.owner.errorCallback.onSenderEvent(this.owner.getChannelId());
        }
    }
}
