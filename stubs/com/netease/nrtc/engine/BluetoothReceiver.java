/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.engine.BluetoothReceiver), written from its callers: bluetooth headset connects and SCO state for the audio device manager. */
package com.netease.nrtc.engine;

import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

final class BluetoothReceiver extends BroadcastReceiver {
    final RtcAudioDeviceManager manager;

    BluetoothReceiver(RtcAudioDeviceManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(intent.getAction())) {
            int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED);
            if (state == BluetoothProfile.STATE_CONNECTED || state == BluetoothProfile.STATE_DISCONNECTED) {
                manager.updateAudioDeviceState(1, state == BluetoothProfile.STATE_CONNECTED);
            }
        } else if (AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED.equals(intent.getAction())) {
            int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_DISCONNECTED);
            if (state == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
                manager.removeBluetoothTimer();
            }
        }
    }
}
