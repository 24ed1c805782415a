/*
 * Runnable posted when a camera switch fails; it logs the message and passes it to the sender's
 * callback as camera event 11 with the channel id, if a callback exists.
 */
package com.netease.nrtc.video2.sender;

import com.netease.nrtc.trace.OrcTrace;

final class VideoSender$16$2
implements Runnable {
    final VideoSender$16 owner;
    final String message;

    VideoSender$16$2(VideoSender$16 observer, String message) {
        this.owner = observer;
        this.message = message;
    }

    @Override
    public final void run() {
        OrcTrace.info("VideoSender_J", "onCameraSwitchError :" + this.message);
        if (this.owner.owner.errorCallback != null) {
            this.owner.owner.errorCallback.onCameraEvent(this.owner.owner.getChannelId(), 11, this.message);
        }
    }
}
