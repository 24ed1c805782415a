/*
 * Runnable posted to the main looper when initialization fails; it reports an error to the
 * listener only if one is set when it runs.
 */
package com.netease.nrtc.voice.record;

final class InitErrorTask implements Runnable {

    final RtcAudioRecord recorder;

    InitErrorTask(RtcAudioRecord recorder) {
        this.recorder = recorder;
    }

    @Override
    public final void run() {
        if (this.recorder.listener != null) {
            this.recorder.listener.onError("init audio recorder error");
        }
    }
}
