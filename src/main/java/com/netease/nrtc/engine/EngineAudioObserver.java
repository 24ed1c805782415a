/*
 * Forwards audio route changes into the engine: each onAudioDeviceChanged call, as made by
 * RtcAudioDeviceManager.setAudioDevice, becomes RtcEngine.access$3800 with the held engine.
 */
package com.netease.nrtc.engine;

final class EngineAudioObserver implements AudioDeviceObserver {
    /**
     * 底层音频设备变动回调
     */
    final RtcEngine engine;

    EngineAudioObserver(RtcEngine rtcEngine) {
        this.engine = rtcEngine;
    }

    @Override
    public final void onAudioDeviceChanged() {
        RtcEngine.access$3800(this.engine);
    }
}
