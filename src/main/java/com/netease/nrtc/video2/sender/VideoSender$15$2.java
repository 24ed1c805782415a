/*
 * Runnable posted by the camera callback that logs a camera freeze message and reports it to the
 * sender's callback as camera event 3, tagged with the channel id.
 */
package com.netease.nrtc.video2.sender;

import com.netease.nrtc.trace.OrcTrace;

final class VideoSender$15$2
implements Runnable {
    final VideoSender$15 owner;
    final String errorMessage;

    VideoSender$15$2(VideoSender$15 callback, String message) {
        this.owner = callback;
        this.errorMessage = message;
    }

    @Override
    public final void run() {
        OrcTrace.info("VideoSender_J", "onCameraFreezed :" + this.errorMessage);
        if (this.owner.owner.errorCallback != null) {
            this.owner.owner.errorCallback.onCameraEvent(this.owner.owner.getChannelId(), 3, this.errorMessage);
        }
    }
}
