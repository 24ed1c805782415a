/*
 * Runnable that carries an error code and forwards it, with the sender's channel id, to the
 * callback's onSenderError; nothing happens without a callback.
 */
package com.netease.nrtc.video2.sender;

final class VideoSender$4
implements Runnable {
    final VideoSender owner;
    final int errorCode;

    VideoSender$4(VideoSender videoSender, int errorCode) {
        this.owner = videoSender;
        this.errorCode = errorCode;
    }

    @Override
    public final void run() {
        if (this.owner.errorCallback != null) {
            this.owner.errorCallback.onSenderError(this.owner.getChannelId(), this.errorCode);
        }
    }
}
