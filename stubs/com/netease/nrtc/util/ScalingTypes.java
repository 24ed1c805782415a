/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.util.ScalingTypes), written from its callers: scaling type by index. */
package com.netease.nrtc.util;

public final class ScalingTypes {
    private ScalingTypes() {
    }

    public static ScalingType fromIndex(int index) {
        ScalingType[] all = ScalingType.values();
        return index >= 0 && index < all.length ? all[index] : ScalingType.SCALE_ASPECT_BALANCED;
    }
}
