/*
 * Runnable that tells the engine callback the first video frame for the stored uid was rendered.
 * Nothing is sent while the callback is null.
 */
package com.netease.nrtc.engine;

final class FirstVideoFrameRenderedTask implements Runnable {
    /**
     * 第一帧视频渲染回调
     */
    final RtcEngine engine;
    final long uid;

    FirstVideoFrameRenderedTask(RtcEngine rtcEngine, long uid) {
        this.engine = rtcEngine;
        this.uid = uid;
    }

    @Override
    public final void run() {
        if (this.engine.callback != null) {
            this.engine.callback.onFirstVideoFrameRendered(this.uid);
        }
    }
}
