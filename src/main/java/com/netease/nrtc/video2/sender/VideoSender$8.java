/*
 * Runnable that delivers a send result, a success flag and a message, to the callback's
 * onSendResult with the channel id, if a callback is set.
 */
package com.netease.nrtc.video2.sender;

final class VideoSender$8
implements Runnable {
    final VideoSender owner;
    final boolean success;
    final String message;

    VideoSender$8(VideoSender videoSender, boolean success, String message) {
        this.owner = videoSender;
        this.success = success;
        this.message = message;
    }

    @Override
    public final void run() {
        if (this.owner.errorCallback != null) {
            this.owner.errorCallback.onSendResult(this.owner.getChannelId(), this.success, this.message);
        }
    }
}
