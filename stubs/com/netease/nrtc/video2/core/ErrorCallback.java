/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.video2.core.ErrorCallback), written from its callers: a video receiver's events up to the engine. */
package com.netease.nrtc.video2.core;

public interface ErrorCallback {
    void onDelay(long delay);

    void onEvent(long channelId, boolean success, String message);

    void onFirstFrame(long channelId);

    void onRotationChanged(long channelId, int rotation);

    void onSizeChanged(long channelId, int width, int height, int rotation);

    void onStateChanged(long channelId);
}
