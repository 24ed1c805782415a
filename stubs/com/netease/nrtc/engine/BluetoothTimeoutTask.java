/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.engine.BluetoothTimeoutTask), written from its callers: when SCO is not up six seconds after it was asked for, bluetooth is given up and the route picked again. */
package com.netease.nrtc.engine;

final class BluetoothTimeoutTask implements Runnable {
    final RtcAudioDeviceManager manager;

    BluetoothTimeoutTask(RtcAudioDeviceManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (!manager.isBluetoothAudioConnected()) {
            manager.updateAudioDeviceState(1, false);
        }
    }
}
