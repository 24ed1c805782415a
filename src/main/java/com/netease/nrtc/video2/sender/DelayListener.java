/*
 * Forwards delay reports from the jitter buffer to the receiver's callback, and drops them when no
 * callback is set.
 */
package com.netease.nrtc.video2.sender;

import com.netease.nrtc.video2.JitterBuffer;

final class DelayListener implements JitterBuffer.Listener {
    final VideoReceiver receiver;

    DelayListener(VideoReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onDelay(long delay) {
        if (this.receiver.callback != null) {
            this.receiver.callback.onDelay(delay);
        }
    }
}
