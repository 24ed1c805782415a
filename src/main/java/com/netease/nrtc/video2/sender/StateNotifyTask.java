/*
 * Tells the callback, on the worker thread, that the channel's state changed; does nothing without
 * a callback.
 */
package com.netease.nrtc.video2.sender;

final class StateNotifyTask implements Runnable {
    final VideoReceiver receiver;

    StateNotifyTask(VideoReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        if (this.receiver.callback != null) {
            this.receiver.callback.onStateChanged(this.receiver.getChannelId());
        }
    }
}
