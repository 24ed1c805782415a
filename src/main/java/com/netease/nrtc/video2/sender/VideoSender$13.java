/*
 * Runnable that carries a bitrate captured at construction and applies it to the native sender
 * through setBitrate with the owner's native handle.
 */
package com.netease.nrtc.video2.sender;

import com.netease.nrtc.video2.VideoNative;

final class VideoSender$13
implements Runnable {
    final VideoSender owner;
    final int bitrate;

    VideoSender$13(VideoSender videoSender, int bitrate) {
        this.owner = videoSender;
        this.bitrate = bitrate;
    }

    @Override
    public final void run() {
        VideoNative videoNative = this.owner.videoNative;
        int bitrate = this.bitrate;
        videoNative.setBitrate(videoNative.nativeHandle, bitrate);
    }
}
