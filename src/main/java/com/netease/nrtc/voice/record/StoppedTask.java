/*
 * Main-thread runnable posted at the end of every stopRecording call; it calls onStopped when a
 * listener is set.
 */
package com.netease.nrtc.voice.record;

final class StoppedTask implements Runnable {

    final RtcAudioRecord recorder;

    StoppedTask(RtcAudioRecord recorder) {
        this.recorder = recorder;
    }

    @Override
    public final void run() {
        if (recorder.listener != null) {
            recorder.listener.onStopped();
        }
    }
}
