/*
 * Runnable that reports a device event to the engine callback. The stored code first goes through
 * RtcEngine.access$6000, and the message is sent as given; nothing is sent without a callback.
 */
package com.netease.nrtc.engine;

final class DeviceEventTask implements Runnable {
    /**
     * 底层设备回调
     */
    final RtcEngine engine;
    final int code;
    final String message;

    DeviceEventTask(RtcEngine rtcEngine, int code, String message) {
        this.engine = rtcEngine;
        this.code = code;
        this.message = message;
    }

    @Override
    public final void run() {
        if (this.engine.callback != null) {
            this.engine.callback.onDeviceEvent(RtcEngine.access$6000(this.code), this.message);
        }
    }
}
