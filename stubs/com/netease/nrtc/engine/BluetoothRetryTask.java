/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.engine.BluetoothRetryTask), written from its callers: checks a bluetooth headset connect again. */
package com.netease.nrtc.engine;

final class BluetoothRetryTask implements Runnable {
    final RtcAudioDeviceManager manager;

    BluetoothRetryTask(RtcAudioDeviceManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.updateAudioDeviceState(1, true);
    }
}
