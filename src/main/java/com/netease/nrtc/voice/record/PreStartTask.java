/*
 * Runnable posted before initialization is attempted; it calls onPreStart on the listener, if one
 * is set when it runs.
 */
package com.netease.nrtc.voice.record;

final class PreStartTask implements Runnable {

    final RtcAudioRecord recorder;

    PreStartTask(RtcAudioRecord recorder) {
        this.recorder = recorder;
    }

    @Override
    public final void run() {
        if (this.recorder.listener != null) {
            this.recorder.listener.onPreStart();
        }
    }
}
