/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.engine.EngineClock), written from its callers: the engine's time base. */
package com.netease.nrtc.engine;

public final class EngineClock {
    public static long offset;
    public static long baseTime;

    private EngineClock() {
    }
}
