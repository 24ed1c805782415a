/* Stand-in for an RTC engine config holder of the bundled SDK (com.netease.nrtc.engine.rawapi), written from its callers: a plain public data class. */
package com.netease.nrtc.engine.rawapi;

public class RtcConfig$AudioOptionalParam {
    public RtcConfig$AudioOptionalParam$BitrateWeight weight;
    public RtcConfig$CodecBitrate bitrate_2g;
    public RtcConfig$CodecBitrate bitrate_3g;
    public RtcConfig$CodecBitrate bitrate_4g;
    public RtcConfig$CodecBitrate bitrate_wifi;
}
