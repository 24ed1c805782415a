/*
 * Main-thread runnable posted when recording did not reach the recording state; it reports the
 * same start error message.
 */
package com.netease.nrtc.voice.record;

final class StartFailedTask implements Runnable {

    final RtcAudioRecord recorder;

    StartFailedTask(RtcAudioRecord recorder) {
        this.recorder = recorder;
    }

    @Override
    public final void run() {
        if (recorder.listener != null) {
            recorder.listener.onError("start audio recorder error");
        }
    }
}
