/*
 * Runnable that passes a stored long to the native layer's setRecTransport, using the owner's
 * VideoNative handle.
 */
package com.netease.nrtc.video2.sender;

import com.netease.nrtc.video2.VideoNative;

final class VideoSender$10
implements Runnable {
    final VideoSender owner;
    /**
     * Holds the value given as transport in the constructor; it is forwarded unchanged.
     */
    final long bitrateTimestamp;

    VideoSender$10(VideoSender videoSender, long transport) {
        this.owner = videoSender;
        this.bitrateTimestamp = transport;
    }

    @Override
    public final void run() {
        VideoNative videoNative = this.owner.videoNative;
        long transport = this.bitrateTimestamp;
        videoNative.setRecTransport(videoNative.nativeHandle, transport);
    }
}
