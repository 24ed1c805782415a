/*
 * Runnable that tells the engine's callback the video capturer stopped; nothing happens if the
 * callback is null when it runs.
 */
package com.netease.nrtc.engine;

final class CapturerStoppedTask implements Runnable {
    /**
     * 视频采集停止回调
     */
    final RtcEngine engine;

    CapturerStoppedTask(RtcEngine rtcEngine) {
        this.engine = rtcEngine;
    }

    @Override
    public final void run() {
        if (this.engine.callback != null) {
            this.engine.callback.onVideoCapturerStopped();
        }
    }
}
