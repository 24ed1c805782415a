/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.util.ScalingType), written from its callers: how a video fills its view. */
package com.netease.nrtc.util;

public enum ScalingType {
    SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_ASPECT_BALANCED
}
