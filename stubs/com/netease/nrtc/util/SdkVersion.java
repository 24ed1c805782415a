/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.util.SdkVersion), written from its callers: the platform API level. */
package com.netease.nrtc.util;

import android.os.Build;

public final class SdkVersion {
    private SdkVersion() {
    }

    public static boolean isAtLeast(int level) {
        return Build.VERSION.SDK_INT >= level;
    }
}
