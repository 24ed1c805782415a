/*
 * Holds the last known mute, camera, mode and record of one peer; each serial starts at -1,
 * meaning no value of that kind seen yet.
 */
package com.netease.nrtc.engine;

public final class SyncState {
    public Boolean mute;
    public Boolean camera;
    public Boolean record;
    public Integer mode;
    public long muteSerial = -1L;
    public long cameraSerial = -1L;
    public long modeSerial = -1L;
    public long recordSerial = -1L;

    public SyncState() {
    }

    public SyncState(boolean m, boolean c, int md, boolean r) {
        this.mode = md;
        this.mute = m;
        this.camera = c;
        this.record = r;
    }

}
