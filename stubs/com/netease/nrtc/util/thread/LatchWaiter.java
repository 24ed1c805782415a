/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.util.thread.LatchWaiter), written from its callers: joins a thread with a time limit. */
package com.netease.nrtc.util.thread;

public final class LatchWaiter {
    private LatchWaiter() {
    }

    /** false when the thread is still alive after two seconds */
    public static boolean join(Thread thread) {
        try {
            thread.join(2000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return !thread.isAlive();
    }
}
