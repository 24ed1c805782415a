/*
 * Runnable that logs a camera close and reports it to the sender's callback as event 4 with an
 * empty message, if a callback is set.
 */
package com.netease.nrtc.video2.sender;

import com.netease.nrtc.trace.OrcTrace;

final class VideoSender$15$5
implements Runnable {
    final VideoSender$15 owner;

    VideoSender$15$5(VideoSender$15 callback) {
        this.owner = callback;
    }

    @Override
    public final void run() {
        OrcTrace.info("VideoSender_J", "onCameraClosed");
        if (this.owner.owner.errorCallback != null) {
            this.owner.owner.errorCallback.onCameraEvent(this.owner.owner.getChannelId(), 4, "");
        }
    }
}
