/*
 * Delivers a rotation change, with the channel id, to the receiver's callback on the worker
 * thread, and skips it when no callback is set.
 */
package com.netease.nrtc.video2.sender;

final class RotationNotifyTask implements Runnable {
    final VideoReceiver receiver;
    final int rotation;

    RotationNotifyTask(VideoReceiver receiver, int rotation) {
        this.receiver = receiver;
        this.rotation = rotation;
    }

    @Override
    public final void run() {
        if (this.receiver.callback != null) {
            this.receiver.callback.onRotationChanged(this.receiver.getChannelId(), this.rotation);
        }
    }
}
