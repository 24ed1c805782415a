/*
 * One-shot Timer task that deliver schedules for each packet awaiting ACKs. It fires on the timer
 * thread but hands its work to the manager's control executor, so pendingAcks, the packet's retry
 * count and its uids are changed only on that one thread.
 */
package com.netease.nrtc.engine;

import com.netease.nrtc.trace.OrcTrace;

import java.util.TimerTask;

final class RetryTask extends TimerTask {
    public Packet message;

    final NotifyManager owner;

    public RetryTask(NotifyManager o, Packet p) {
        this.owner = o;
        this.message = p;
    }

    @Override
    public final void run() {
        final NotifyManager manager = this.owner;
        final Packet packet = this.message;
        // No ACK arrived in time: resend while retries are left, otherwise log the timeout.
        manager.executor.execute(new Runnable() {
            public final void run() {
                // Removing the entry here tells whether ACKs already settled it: null means every
                // target answered or the manager was reset, so nothing is done.
                RetryTask retryTask = (RetryTask) manager.pendingAcks.remove(packet.serial);
                if (retryTask != null) {
                    if (retryTask.message.retry > 0) {
                        retryTask.message.retry--;
                        manager.deliver(packet);
                    } else {
                        OrcTrace.a("RtcNotifyManager_J", new StringBuilder("timeout -> { c:").append(packet.command).append(", s:").append(packet.serial).append(", u:").append(packet.broadcast ? 0L : ((Long) packet.uids.get(0)).longValue()).append(" }").toString());
                    }
                }
            }
        });
    }
}
