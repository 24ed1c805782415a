/*
 * Camera switch observer that does no work on the calling thread; each result is wrapped in a
 * Runnable and handed to the sender's post method for delivery.
 */
package com.netease.nrtc.video2.sender;

import com.netease.nrtc.video2.capture.CameraSwitchObserver;

final class VideoSender$16
implements CameraSwitchObserver {
    final VideoSender owner;

    VideoSender$16(VideoSender videoSender) {
        this.owner = videoSender;
    }

    @Override
    public final void onCameraSwitchError(String message) {
        this.owner.post(new VideoSender$16$2(this, message));
    }

    @Override
    public final void onCameraSwitchDone(boolean front) {
        this.owner.post(new VideoSender$16$1(this, front));
    }
}
