/*
 * Runnable posted by the camera callback that logs the opening state and reports it as camera
 * event 1, turning the int into a decimal string because the event carries text.
 */
package com.netease.nrtc.video2.sender;

import com.netease.nrtc.trace.OrcTrace;

final class VideoSender$15$3
implements Runnable {
    final VideoSender$15 owner;
    final int openingState;

    VideoSender$15$3(VideoSender$15 callback, int openingState) {
        this.owner = callback;
        this.openingState = openingState;
    }

    @Override
    public final void run() {
        OrcTrace.info("VideoSender_J", "onCameraOpening :" + this.openingState);
        if (this.owner.owner.errorCallback != null) {
            this.owner.owner.errorCallback.onCameraEvent(this.owner.owner.getChannelId(), 1, "" + this.openingState);
        }
    }
}
