/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.rec.RecordCallback), written from its callers: an audio or video sink that writes into the recorder whose native handle it is given (0 = none). */
package com.netease.nrtc.rec;

public class RecordCallback {
    public volatile long nativeEngine;

    public void setNativeEngine(long nativeEngine) {
        this.nativeEngine = nativeEngine;
    }
}
