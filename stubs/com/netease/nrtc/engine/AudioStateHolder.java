/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.engine.AudioStateHolder), written from its callers: holder of a saved audio state. */
package com.netease.nrtc.engine;

public class AudioStateHolder {
    public AudioStateHolder() {
    }
}
