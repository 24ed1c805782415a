/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.video2.capture.CapturerObserver), written from its callers: what a capturer reports; frames come either as a buffer slot or as bytes with their format. */
package com.netease.nrtc.video2.capture;

import java.nio.ByteBuffer;

public interface CapturerObserver {
    void onCapturerStarted(boolean started);

    void onCapturerStopped();

    default void onBufferReceived(int width, int height, int rotation, long timestamp, boolean mirror) {
    }

    default void onFrameCaptured(ByteBuffer frame, int length, CaptureFormat format, int rotation, boolean mirror, long timestamp) {
    }
}
