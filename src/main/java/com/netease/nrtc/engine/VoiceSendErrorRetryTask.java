/*
 * Runnable that raises device event 3002 with the message "start voice send error" on the engine
 * callback, if one is set.
 */
package com.netease.nrtc.engine;

final class VoiceSendErrorRetryTask implements Runnable {
    final RtcEngine engine;

    VoiceSendErrorRetryTask(RtcEngine rtcEngine) {
        this.engine = rtcEngine;
    }

    @Override
    public final void run() {
        if (this.engine.callback != null) {
            this.engine.callback.onDeviceEvent(3002, "start voice send error");
        }
    }
}
