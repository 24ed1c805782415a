/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.video2.codec.HwCodecSupport), written from its callers: whether a hardware H.264 decoder is listed by the platform's codec list. */
package com.netease.nrtc.video2.codec;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

public final class HwCodecSupport {
    private static volatile Boolean decoder;

    private HwCodecSupport() {
    }

    public static void refresh() {
        boolean found = false;
        try {
            for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
                if (info.isEncoder()) {
                    continue;
                }
                for (String type : info.getSupportedTypes()) {
                    if ("video/avc".equalsIgnoreCase(type) && !info.getName().startsWith("OMX.google.")) {
                        found = true;
                    }
                }
            }
        } catch (RuntimeException e) {
            found = false;
        }
        decoder = found;
    }

    public static boolean isDecoderSupported() {
        if (decoder == null) {
            refresh();
        }
        return decoder;
    }
}
