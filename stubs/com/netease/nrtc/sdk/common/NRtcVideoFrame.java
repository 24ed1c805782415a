/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.sdk.common.NRtcVideoFrame), written from its callers: a raw or encoded video frame. */
package com.netease.nrtc.sdk.common;

import java.nio.ByteBuffer;

public class NRtcVideoFrame {
    public ByteBuffer data;
    public int dataLen;
    public int width;
    public int height;
    public int rotate;
    public int format;

    public NRtcVideoFrame() {
    }
}
