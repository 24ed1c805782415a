/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.util.DisplayUtil), written from its callers: the display's rotation in degrees and scaling types by index. */
package com.netease.nrtc.util;

import android.content.Context;
import android.view.Surface;
import android.view.WindowManager;

public final class DisplayUtil {
    private DisplayUtil() {
    }

    public static int getDisplayRotation(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        switch (wm.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    public static ScalingType toScalingType(int index) {
        return ScalingTypes.fromIndex(index);
    }
}
