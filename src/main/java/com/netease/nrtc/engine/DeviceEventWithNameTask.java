/*
 * Runnable that reports a device event to the engine callback. The code is first passed through
 * RtcEngine.access$6100 and the message is forwarded unchanged; it is skipped when no callback is
 * set.
 */
package com.netease.nrtc.engine;

final class DeviceEventWithNameTask implements Runnable {
    final RtcEngine engine;
    final int code;
    final String message;

    DeviceEventWithNameTask(RtcEngine rtcEngine, int code, String message) {
        this.engine = rtcEngine;
        this.code = code;
        this.message = message;
    }

    @Override
    public final void run() {
        if (this.engine.callback != null) {
            this.engine.callback.onDeviceEvent(RtcEngine.access$6100(this.code), this.message);
        }
    }
}
