/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.video2.core.CodecUtil), written from its callers: the receiver's codec switches: types 4 and up are hardware. */
package com.netease.nrtc.video2.core;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CodecUtil {
    public static final AtomicBoolean forceHardware = new AtomicBoolean(false);
    private static volatile boolean hardwareEnabled = true;

    private CodecUtil() {
    }

    public static boolean isHardware(int codecType) {
        return codecType >= 4;
    }

    public static void setHardwareEnabled(boolean enabled) {
        hardwareEnabled = enabled;
    }

    public static boolean isHardwareEnabled() {
        return hardwareEnabled;
    }
}
