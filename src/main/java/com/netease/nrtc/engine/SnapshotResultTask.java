/*
 * Runnable that reports a snapshot outcome to the engine callback: the uid, whether it succeeded
 * and the file path, all fixed when the task was built. It is skipped when no callback is set.
 */
package com.netease.nrtc.engine;

final class SnapshotResultTask implements Runnable {
    final RtcEngine engine;
    final long uid;
    final boolean success;
    final String path;

    SnapshotResultTask(RtcEngine rtcEngine, long uid, boolean success, String path) {
        this.engine = rtcEngine;
        this.uid = uid;
        this.success = success;
        this.path = path;
    }

    @Override
    public final void run() {
        if (this.engine.callback != null) {
            this.engine.callback.onTakeSnapshotResult(this.uid, this.success, this.path);
        }
    }
}
