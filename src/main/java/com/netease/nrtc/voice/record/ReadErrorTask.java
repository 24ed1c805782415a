/*
 * Main-thread report of a capture read failure; it calls the listener without a null check and
 * relies on the thread checking before posting.
 */
package com.netease.nrtc.voice.record;

final class ReadErrorTask implements Runnable {

    final AudioRecordThread thread;

    ReadErrorTask(AudioRecordThread thread) {
        this.thread = thread;
    }

    @Override
    public final void run() {
        thread.recorder.listener.onError("audio record read data error");
    }
}
