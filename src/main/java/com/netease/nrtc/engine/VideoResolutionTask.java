/*
 * Runnable that reports a new video frame size for a uid to the engine callback. Width, height and
 * rotation are passed exactly as given at construction, with no checks or swapping for rotation
 * here.
 */
package com.netease.nrtc.engine;

final class VideoResolutionTask implements Runnable {
    /**
     * 视频分辨率更改回调
     */
    final RtcEngine engine;
    final long uid;
    final int width;
    final int height;
    final int rotation;

    VideoResolutionTask(RtcEngine rtcEngine, long uid, int width, int height, int rotation) {
        this.engine = rtcEngine;
        this.uid = uid;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }

    @Override
    public final void run() {
        if (this.engine.callback != null) {
            this.engine.callback.onVideoFrameResolutionChanged(this.uid, this.width, this.height, this.rotation);
        }
    }
}
