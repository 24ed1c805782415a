/*
 * Teardown Runnable that first detaches the renderer by passing a zero handle and then releases
 * the native layer.
 */
package com.netease.nrtc.video2.sender;

final class VideoSender$2
implements Runnable {
    final VideoSender owner;

    VideoSender$2(VideoSender videoSender) {
        this.owner = videoSender;
    }

    @Override
    public final void run() {
        this.owner.videoNative.setRenderer(0L);
        this.owner.videoNative.release();
    }
}
