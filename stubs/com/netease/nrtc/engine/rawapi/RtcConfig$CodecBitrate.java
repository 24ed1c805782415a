/* Stand-in for an RTC engine config holder of the bundled SDK (com.netease.nrtc.engine.rawapi), written from its callers: a plain public data class. */
package com.netease.nrtc.engine.rawapi;

public class RtcConfig$CodecBitrate {
    /** 0 force, 1 upper bound, 2 lower bound */
    public int operation;
    /** bits per second */
    public int value;
}
