/*
 * Runnable that delivers the end of a local recording to the engine callback, passing the stored
 * path array and status code. It does nothing while the callback is null.
 */
package com.netease.nrtc.engine;

final class LocalRecordEndTask implements Runnable {
    final RtcEngine engine;
    final String[] paths;
    final int status;

    LocalRecordEndTask(RtcEngine rtcEngine, String[] paths, int status) {
        this.engine = rtcEngine;
        this.paths = paths;
        this.status = status;
    }

    @Override
    public final void run() {
        if (this.engine.callback != null) {
            this.engine.callback.onLocalRecordEnd(this.paths, this.status);
        }
    }
}
