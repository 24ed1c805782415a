/*
 * Carries a width, height and rotation posted from onSizeChanged and, on the worker thread, passes
 * them with the channel id to the callback when one is set.
 */
package com.netease.nrtc.video2.sender;

final class SizeChangeTask implements Runnable {
    final VideoReceiver receiver;
    final int width;
    final int height;
    final int rotation;

    SizeChangeTask(VideoReceiver receiver, int width, int height, int rotation) {
        this.receiver = receiver;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }

    @Override
    public final void run() {
        if (this.receiver.callback != null) {
            this.receiver.callback.onSizeChanged(this.receiver.getChannelId(), this.width, this.height, this.rotation);
        }
    }
}
