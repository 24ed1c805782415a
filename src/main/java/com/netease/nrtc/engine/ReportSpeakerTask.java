/*
 * Runnable that reports a speaker to the engine callback. The uid and level are fixed at
 * construction, but volume and vad are read from the engine when the task runs.
 */
package com.netease.nrtc.engine;

final class ReportSpeakerTask implements Runnable {
    final RtcEngine engine;
    final int uid;
    final int level;

    ReportSpeakerTask(RtcEngine rtcEngine, int uid, int level) {
        this.engine = rtcEngine;
        this.uid = uid;
        this.level = level;
    }

    @Override
    public final void run() {
        if (this.engine.callback != null) {
            this.engine.callback.onReportSpeaker(this.uid, this.engine.volume, this.engine.vad, this.level);
        }
    }
}
