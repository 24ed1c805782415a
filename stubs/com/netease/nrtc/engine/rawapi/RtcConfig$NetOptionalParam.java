/* Stand-in for an RTC engine config holder of the bundled SDK (com.netease.nrtc.engine.rawapi), written from its callers: a plain public data class. */
package com.netease.nrtc.engine.rawapi;

public class RtcConfig$NetOptionalParam {
    public RtcConfig$NetOptionalParam$OtherThreshold threshold;
    public RtcConfig$NetOptionalParam$RttRange rtt_2g;
    public RtcConfig$NetOptionalParam$RttRange rtt_3g;
    public RtcConfig$NetOptionalParam$RttRange rtt_4g;
    public RtcConfig$NetOptionalParam$RttRange rtt_wifi;
    public RtcConfig$NetOptionalParam$P2PStatus p2p;
    public RtcConfig$NetOptionalParam$DTunnel dTunnel;
}
