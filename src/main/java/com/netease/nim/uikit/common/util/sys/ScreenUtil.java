/*
 * Reads the system display metrics, not an activity's. dip2px rounds to the nearest pixel: 3dp at
 * density 1.5 is 4.5, plus 0.5 gives 5.0, which truncates to 5.
 */
package com.netease.nim.uikit.common.util.sys;

import android.content.res.Resources;

public class ScreenUtil {
    public static int getDisplayWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(float dip) {
        return (int) (dip * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
