/* Stand-in for an RTC engine config holder of the bundled SDK (com.netease.nrtc.engine.rawapi), written from its callers: a plain public data class. */
package com.netease.nrtc.engine.rawapi;

public class RtcConfig$NetOptionalParam$OtherThreshold {
    public int bandwidth_threshold = 27000;
    public int packet_loss_threshold = 6;
}
