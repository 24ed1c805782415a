/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.util.threads.TimeTracker), written from its callers: checks that a call runs on the thread it was bound to. */
package com.netease.nrtc.util.threads;

public class TimeTracker {
    public Thread thread;

    public void check() {
        checkThread();
    }

    public void checkThread() {
        if (thread == null) {
            thread = Thread.currentThread();
        } else if (thread != Thread.currentThread()) {
            throw new IllegalStateException("wrong thread");
        }
    }
}
