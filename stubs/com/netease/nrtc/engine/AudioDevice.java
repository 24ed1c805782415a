/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.engine.AudioDevice), written from its callers: the audio routes. */
package com.netease.nrtc.engine;

public enum AudioDevice {
    EARPIECE, WIRED_HEADSET, SPEAKER_PHONE, BLUETOOTH_HEADSET
}
