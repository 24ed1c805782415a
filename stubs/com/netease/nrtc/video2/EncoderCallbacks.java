/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.video2.EncoderCallbacks), written from its callers: the encoder's output callback. */
package com.netease.nrtc.video2;

import java.nio.ByteBuffer;

public final class EncoderCallbacks {
    private EncoderCallbacks() {
    }

    public interface FrameListener {
        int onEncoded(ByteBuffer data, int length, byte frameType, byte temporalId, long timestamp, long encodeTime, boolean mirror, int rotation);
    }
}
