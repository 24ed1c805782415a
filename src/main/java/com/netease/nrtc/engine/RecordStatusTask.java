/*
 * Runnable that reports, through the engine callback's onUserRecordStatusChange, whether the
 * member with the stored uid is recording. It is dropped when no callback is set.
 */
package com.netease.nrtc.engine;

final class RecordStatusTask implements Runnable {
    final RtcEngine engine;
    final long uid;
    final boolean recording;

    RecordStatusTask(RtcEngine rtcEngine, long uid, boolean recording) {
        this.engine = rtcEngine;
        this.uid = uid;
        this.recording = recording;
    }

    @Override
    public final void run() {
        if (this.engine.callback != null) {
            this.engine.callback.onUserRecordStatusChange(this.uid, this.recording);
        }
    }
}
