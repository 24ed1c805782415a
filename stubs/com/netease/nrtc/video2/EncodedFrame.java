/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.video2.EncodedFrame), written from its callers: an encoded video frame with its wire fields. */
package com.netease.nrtc.video2;

import com.netease.nrtc.sdk.common.NRtcVideoFrame;

public class EncodedFrame extends NRtcVideoFrame {
    public int flags;
    public long frameId;
    public long sequence;
    public long timestamp;
    public long receiveTime;
    /** 1 = key frame */
    public byte frameType;
    public byte codecType;
    public byte layer;
    public byte temporalId;
    public byte keyFrameIndex;
    public boolean keyFrame;
    public boolean important;

    public EncodedFrame() {
        format = 999;
    }
}
