/*
 * Wraps a Runnable so that a CountDownLatch counts down after it runs, letting another thread wait
 * for the work to finish.
 */
package com.netease.nrtc.video2.sender;

import java.util.concurrent.CountDownLatch;

final class SendTask
implements Runnable {
    final VideoSender owner;
    final Runnable task;
    final CountDownLatch latch;

    SendTask(VideoSender videoSender, Runnable runnable, CountDownLatch countDownLatch) {
        this.owner = videoSender;
        this.task = runnable;
        this.latch = countDownLatch;
    }

    @Override
    public final void run() {
        this.task.run();
        // Runs only if task.run() returns normally; an exception from the task skips the
        // count-down.
        this.latch.countDown();
    }
}
