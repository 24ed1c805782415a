/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.engine.WiredHeadsetReceiver), written from its callers: wired headset plugs for the audio device manager. */
package com.netease.nrtc.engine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class WiredHeadsetReceiver extends BroadcastReceiver {
    final RtcAudioDeviceManager manager;

    WiredHeadsetReceiver(RtcAudioDeviceManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction()) && !isInitialStickyBroadcast()) {
            manager.updateAudioDeviceState(2, intent.getIntExtra("state", 0) == 1);
        }
    }
}
