/*
 * Runnable that reports a video frame rate for a uid to the engine callback's onVideoFpsReported.
 * The event is dropped when no callback is set.
 */
package com.netease.nrtc.engine;

final class VideoFpsTask implements Runnable {
    /**
     * 视频帧率报告回调
     */
    final RtcEngine engine;
    final long uid;
    final int fps;

    VideoFpsTask(RtcEngine rtcEngine, long uid, int fps) {
        this.engine = rtcEngine;
        this.uid = uid;
        this.fps = fps;
    }

    @Override
    public final void run() {
        if (this.engine.callback != null) {
            this.engine.callback.onVideoFpsReported(this.uid, this.fps);
        }
    }
}
