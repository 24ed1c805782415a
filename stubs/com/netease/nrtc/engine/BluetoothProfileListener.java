/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.engine.BluetoothProfileListener), written from its callers: keeps the headset profile proxy of the audio device manager. */
package com.netease.nrtc.engine;

import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;

final class BluetoothProfileListener implements BluetoothProfile.ServiceListener {
    final RtcAudioDeviceManager manager;

    BluetoothProfileListener(RtcAudioDeviceManager manager) {
        this.manager = manager;
    }

    @Override
    public void onServiceConnected(int profile, BluetoothProfile proxy) {
        if (profile == BluetoothProfile.HEADSET) {
            manager.bluetoothHeadset = (BluetoothHeadset) proxy;
        }
    }

    @Override
    public void onServiceDisconnected(int profile) {
        if (profile == BluetoothProfile.HEADSET) {
            manager.bluetoothHeadset = null;
        }
    }
}
