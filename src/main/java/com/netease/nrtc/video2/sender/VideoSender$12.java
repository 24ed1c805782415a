/*
 * Runnable that asks the native layer for a key frame through the owner's VideoNative handle, on
 * whichever thread runs it.
 */
package com.netease.nrtc.video2.sender;

import com.netease.nrtc.video2.VideoNative;

final class VideoSender$12
implements Runnable {
    final VideoSender owner;

    VideoSender$12(VideoSender videoSender) {
        this.owner = videoSender;
    }

    @Override
    public final void run() {
        VideoNative videoNative = this.owner.videoNative;
        videoNative.requestKeyFrame(videoNative.nativeHandle);
    }
}
