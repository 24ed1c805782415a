/*
 * Main-thread runnable posted after the capture thread starts; it calls onStarted when a listener
 * is set.
 */
package com.netease.nrtc.voice.record;

final class StartedTask implements Runnable {

    final RtcAudioRecord recorder;

    StartedTask(RtcAudioRecord recorder) {
        this.recorder = recorder;
    }

    @Override
    public final void run() {
        if (recorder.listener != null) {
            recorder.listener.onStarted();
        }
    }
}
