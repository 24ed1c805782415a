/*
 * Main-thread runnable posted when AudioRecord.startRecording throws; it reports a start error to
 * the listener if one is set.
 */
package com.netease.nrtc.voice.record;

final class StartErrorTask implements Runnable {

    final RtcAudioRecord recorder;

    StartErrorTask(RtcAudioRecord recorder) {
        this.recorder = recorder;
    }

    @Override
    public final void run() {
        if (recorder.listener != null) {
            recorder.listener.onError("start audio recorder error");
        }
    }
}
