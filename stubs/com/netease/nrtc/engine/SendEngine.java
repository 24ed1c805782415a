/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.engine.SendEngine), written from its callers: where the video sender hands its capture events and packed video. */
package com.netease.nrtc.engine;

public interface SendEngine {
    void onCapturerStarted(long channelId, boolean started);

    void onCapturerStopped(long channelId);

    void onCameraError(long channelId, int code, String message);

    void onCameraDisconnected(long channelId);

    void onSwitchComplete(long channelId, int camera);

    void sendVideo(byte[] data, int length, int priority);
}
