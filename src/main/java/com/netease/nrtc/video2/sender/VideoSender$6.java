/*
 * Runnable that captures three ints at construction and later passes them unchanged, in the same
 * order after the channel id, to the callback's onVideoInfo; a missing callback makes it a no-op.
 */
package com.netease.nrtc.video2.sender;

final class VideoSender$6
implements Runnable {
    final VideoSender owner;
    final int infoType;
    final int infoValue;
    final int infoExtra;

    VideoSender$6(VideoSender videoSender, int infoType, int infoValue, int infoExtra) {
        this.owner = videoSender;
        this.infoType = infoType;
        this.infoValue = infoValue;
        this.infoExtra = infoExtra;
    }

    @Override
    public final void run() {
        if (this.owner.errorCallback != null) {
            this.owner.errorCallback.onVideoInfo(this.owner.getChannelId(), this.infoType, this.infoValue, this.infoExtra);
        }
    }
}
