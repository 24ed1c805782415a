/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.engine.WiredRetryTask), written from its callers: checks a wired headset connect again. */
package com.netease.nrtc.engine;

final class WiredRetryTask implements Runnable {
    final RtcAudioDeviceManager manager;

    WiredRetryTask(RtcAudioDeviceManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.updateAudioDeviceState(2, true);
    }
}
