/*
 * Carries one event's value, success flag and message so it can run on the receiver's worker
 * thread, where it hands them to the callback if one is set.
 */
package com.netease.nrtc.video2.sender;

final class EventNotifyTask implements Runnable {
    final VideoReceiver receiver;
    final long value;
    final boolean success;
    final String message;

    EventNotifyTask(VideoReceiver receiver, long value, boolean success, String message) {
        this.receiver = receiver;
        this.value = value;
        this.success = success;
        this.message = message;
    }

    @Override
    public final void run() {
        if (this.receiver.callback != null) {
            this.receiver.callback.onEvent(this.value, this.success, this.message);
        }
    }
}
