/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.util.concurrent.TimeTracker), written from its callers: checks that a call runs on the worker thread it was bound to. */
package com.netease.nrtc.util.concurrent;

public class TimeTracker {
    public Thread thread;

    public void checkThread() {
        if (thread == null) {
            thread = Thread.currentThread();
        } else if (thread != Thread.currentThread()) {
            throw new IllegalStateException("wrong thread");
        }
    }
}
