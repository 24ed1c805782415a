/*
 * Runnable posted after a camera switch completes; it logs which side is now active and reports
 * event 10 with the front flag as the string "true" or "false".
 */
package com.netease.nrtc.video2.sender;

import com.netease.nrtc.trace.OrcTrace;

final class VideoSender$16$1
implements Runnable {
    final VideoSender$16 owner;
    final boolean front;

    VideoSender$16$1(VideoSender$16 observer, boolean front) {
        this.owner = observer;
        this.front = front;
    }

    @Override
    public final void run() {
        OrcTrace.info("VideoSender_J", "onCameraSwitchDone :front=" + this.front);
        if (this.owner.owner.errorCallback != null) {
            this.owner.owner.errorCallback.onCameraEvent(this.owner.owner.getChannelId(), 10, Boolean.toString(this.front));
        }
    }
}
