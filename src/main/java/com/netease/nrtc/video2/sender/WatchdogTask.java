/*
 * Runs every 30 seconds on the worker thread and stops the worker when no packet has arrived for
 * over a minute, e.g. a last packet at 10000 ms and now at 75000 ms gives 65000 > 60000.
 */
package com.netease.nrtc.video2.sender;

import android.os.SystemClock;

import com.netease.nrtc.trace.OrcTrace;

final class WatchdogTask implements Runnable {
    final VideoReceiver receiver;

    WatchdogTask(VideoReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        if (SystemClock.elapsedRealtime() - this.receiver.lastActiveTime.get() > 60000L) {
            OrcTrace.info(this.receiver.tag, this.receiver.getChannelId(), "worker died!");
            this.receiver.stopWorker();
            return;
        }
        synchronized (this.receiver.workerLock) {
            if (this.receiver.handler != null) {
                this.receiver.handler.postDelayed(this, 30000L);
            }
        }
    }
}
