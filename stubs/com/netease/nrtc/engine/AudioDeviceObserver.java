/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.engine.AudioDeviceObserver), written from its callers: told when the audio route changes. */
package com.netease.nrtc.engine;

public interface AudioDeviceObserver {
    void onAudioDeviceChanged();
}
