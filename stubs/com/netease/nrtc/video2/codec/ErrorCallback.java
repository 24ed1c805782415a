/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.video2.codec.ErrorCallback), written from its callers: a video sender's events up to the engine. */
package com.netease.nrtc.video2.codec;

import com.netease.nrtc.sdk.common.NRtcVideoFrame;

public interface ErrorCallback {
    void onError(long channelId, int code, String message);

    void onCapturerStarted(boolean started);

    void onCapturerStopped();

    void onSenderError(long channelId, int code);

    void onSenderEvent(long channelId);

    void onVideoInfo(long channelId, int width, int height, int fps);

    void onSendResult(long channelId, boolean success, String message);

    /** non-zero drops the frame */
    int filterFrame(NRtcVideoFrame frame);

    void onFirstFrameCaptured(Object captureInfo);

    /** code 1 opening, 2 error, 3 freeze, 4 closed, 5 open, 10 switched, 11 switch error */
    void onCameraEvent(long channelId, int code, String message);
}
