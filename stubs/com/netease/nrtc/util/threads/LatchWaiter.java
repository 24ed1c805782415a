/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.util.threads.LatchWaiter), written from its callers: waits on a latch, uninterruptibly, as util.concurrent.LatchWaiter does. */
package com.netease.nrtc.util.threads;

import java.util.concurrent.CountDownLatch;

public final class LatchWaiter {
    private LatchWaiter() {
    }

    public static void await(CountDownLatch latch) {
        com.netease.nrtc.util.concurrent.LatchWaiter.await(latch);
    }
}
