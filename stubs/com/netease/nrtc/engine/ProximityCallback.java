/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.engine.ProximityCallback), written from its callers: what the proximity sensor reports to the audio device manager. */
package com.netease.nrtc.engine;

final class ProximityCallback {
    final RtcAudioDeviceManager manager;
    boolean near;

    ProximityCallback(RtcAudioDeviceManager manager) {
        this.manager = manager;
    }

    void onProximity(boolean near) {
        this.near = near;
    }
}
