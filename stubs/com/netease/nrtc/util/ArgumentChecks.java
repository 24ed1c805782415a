/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.util.ArgumentChecks), written from its callers: argument checks. */
package com.netease.nrtc.util;

public final class ArgumentChecks {
    private ArgumentChecks() {
    }

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
    }
}
