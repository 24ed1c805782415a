/*
 * Runnable that tells the engine callback a first video frame is available for the stored uid.
 * Nothing is sent while the callback is null.
 */
package com.netease.nrtc.engine;

final class FirstVideoFrameAvailableTask implements Runnable {
    /**
     * 第一帧视频数据回调
     */
    final RtcEngine engine;
    final long uid;

    FirstVideoFrameAvailableTask(RtcEngine rtcEngine, long uid) {
        this.engine = rtcEngine;
        this.uid = uid;
    }

    @Override
    public final void run() {
        if (this.engine.callback != null) {
            this.engine.callback.onFirstVideoFrameAvailable(this.uid);
        }
    }
}
