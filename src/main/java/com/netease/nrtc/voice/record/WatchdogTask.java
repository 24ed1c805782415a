/*
 * Runs on the main handler every 2000 ms, taking and resetting the count of full buffers the
 * capture thread produced. Consecutive empty checks raise freezeCount, and any frames reset it to
 * zero. Once the count passes the limit, it posts a freeze warning and stops rescheduling itself.
 */
package com.netease.nrtc.voice.record;

import com.netease.nrtc.trace.OrcTrace;

final class WatchdogTask implements Runnable {

    final RtcAudioRecord recorder;
    private int freezeCount;

    WatchdogTask(RtcAudioRecord record) {
        this.recorder = record;
    }

    @Override
    public final void run() {
        FrameCounter counter = recorder.frameCounter;
        int frameCount = counter.count;
        counter.count = 0;
        if (frameCount == 0) {
            freezeCount++;
            // The third empty check gives 6000, which is not over the limit; the fourth gives 8000
            // and warns. Without a listener, it keeps rescheduling instead.
            if (freezeCount * 2000 > 6000
                    && recorder.listener != null) {
                OrcTrace.error("RtcAudioRecord_J", "Recorder freezed.");
                recorder.handler.post(new FreezeLogTask(this));
                // Returning skips the reschedule, so checks stop until startRecording posts the
                // watchdog again.
                return;
            }
        } else {
            freezeCount = 0;
        }
        recorder.handler.postDelayed(this, 2000);
    }
}
