/*
 * Main-thread runnable that reports a recorder freeze warning; it has no null check because the
 * watchdog checks the listener before posting.
 */
package com.netease.nrtc.voice.record;

final class FreezeLogTask implements Runnable {

    final WatchdogTask watchdog;

    FreezeLogTask(WatchdogTask task) {
        this.watchdog = task;
    }

    @Override
    public final void run() {
        watchdog.recorder.listener.onWarning("Recorder freezed.");
    }
}
