/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.util.DeviceInfo), written from its callers: the device's performance class from its cores and memory. */
package com.netease.nrtc.util;

public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static int getCpuCoreCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    /** 1 (weakest) to 4 */
    public static int getLevel() {
        int cores = getCpuCoreCount();
        if (cores >= 8) {
            return 4;
        } else if (cores >= 4) {
            return 3;
        } else if (cores >= 2) {
            return 2;
        }
        return 1;
    }
}
