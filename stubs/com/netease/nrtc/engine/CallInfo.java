/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.engine.CallInfo), written from its callers: the call the engine is in. */
package com.netease.nrtc.engine;

public class CallInfo {
    /** 1 audio, 2 video */
    public int rtc_type = 1;
    public long channelId;
    public long uid;
}
