/* Stand-in for an RTC engine config holder of the bundled SDK (com.netease.nrtc.engine.rawapi), written from its callers: a plain public data class. */
package com.netease.nrtc.engine.rawapi;

public class RtcConfig$AudioOptionalParam$BitrateWeight {
    public int down = 10;
    public int up = 10;
}
