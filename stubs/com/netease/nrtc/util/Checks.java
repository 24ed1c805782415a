/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.util.Checks), written from its callers: state checks. */
package com.netease.nrtc.util;

public final class Checks {
    private Checks() {
    }

    public static void check(boolean condition) {
        if (!condition) {
            throw new IllegalStateException("check failed");
        }
    }
}
