/*
 * Runnable that hands a video capturer start result to the engine's callback. Delivery is skipped
 * when no callback is set at the moment it runs.
 */
package com.netease.nrtc.engine;

final class CapturerStartedTask implements Runnable {
    /**
     * 视频采集启动回调
     */
    final RtcEngine engine;
    final boolean started;

    CapturerStartedTask(RtcEngine rtcEngine, boolean started) {
        this.engine = rtcEngine;
        this.started = started;
    }

    @Override
    public final void run() {
        if (this.engine.callback != null) {
            this.engine.callback.onVideoCapturerStarted(this.started);
        }
    }
}
