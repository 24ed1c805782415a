/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.video2.VideoFlags), written from its callers: the engine's feature bits, read from the system property nrtc.video.flags. */
package com.netease.nrtc.video2;

public final class VideoFlags {
    private VideoFlags() {
    }

    private static long flags() {
        return Long.getLong("nrtc.video.flags", 0L);
    }

    public static boolean isEnabled(long flag) {
        return (flags() & flag) == flag;
    }

    public static boolean isSet(long flag) {
        return isEnabled(flag);
    }
}
