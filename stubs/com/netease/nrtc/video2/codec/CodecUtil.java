/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.video2.codec.CodecUtil), written from its callers: resolution levels and the codec choice: 1 software, 4 hardware. */
package com.netease.nrtc.video2.codec;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CodecUtil {
    public static final AtomicBoolean hardwareCodecAvailable = new AtomicBoolean(false);
    private static volatile boolean hardwareEnabled = true;

    private CodecUtil() {
    }

    /** 1 (up to 176x144) to 5 (above 640x480) */
    public static int resolutionLevel(int width, int height) {
        long pixels = (long) width * height;
        if (pixels <= 176 * 144) {
            return 1;
        } else if (pixels <= 320 * 240) {
            return 2;
        } else if (pixels <= 480 * 360) {
            return 3;
        } else if (pixels <= 640 * 480) {
            return 4;
        }
        return 5;
    }

    public static int getSizeLevel(int width, int height) {
        return resolutionLevel(width, height);
    }

    public static int selectCodec(Context context, int width, int height) {
        return hardwareEnabled && hardwareCodecAvailable.get() && (long) width * height > 200000 ? 4 : 1;
    }

    public static boolean isSupported(int codec) {
        return codec == 1 || (codec == 4 && hardwareCodecAvailable.get());
    }

    public static void setHardwareCodecEnabled(boolean enabled) {
        hardwareEnabled = enabled;
    }
}
