/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.util.threads.LatchWaiter), written from its callers: waits on a latch, uninterruptibly. */
package com.netease.nrtc.util.threads;

import java.util.concurrent.CountDownLatch;

public final class LatchWaiter {
    private LatchWaiter() {
    }

    public static void await(CountDownLatch latch) {
        boolean interrupted = false;
        while (true) {
            try {
                latch.await();
                break;
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }
}
