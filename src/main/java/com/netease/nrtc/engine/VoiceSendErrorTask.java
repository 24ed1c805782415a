/*
 * Runnable that sends device event 3002 with the text "start voice send error" to the engine
 * callback. It has the same effect as VoiceSendErrorRetryTask.
 */
package com.netease.nrtc.engine;

final class VoiceSendErrorTask implements Runnable {
    /**
     * 底层开启音频发送错误回调
     */
    final RtcEngine engine;

    VoiceSendErrorTask(RtcEngine rtcEngine) {
        this.engine = rtcEngine;
    }

    @Override
    public final void run() {
        if (this.engine.callback != null) {
            this.engine.callback.onDeviceEvent(3002, "start voice send error");
        }
    }
}
