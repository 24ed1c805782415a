/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.video2.packet.CodecParams), written from its callers: the encoder parameter string. */
package com.netease.nrtc.video2.packet;

public class CodecParams {
    public int layers;
    public int interval;
    public int threshold;
    public boolean frameSkip;

    public String serialize() {
        return "layers=" + layers + ";interval=" + interval + ";threshold=" + threshold + ";frameskip=" + (frameSkip ? 1 : 0);
    }
}
