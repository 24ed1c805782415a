/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.video2.capture.camera.CameraUtil), written from its callers: camera names from the platform and which codec types are hardware. */
package com.netease.nrtc.video2.capture.camera;

import android.hardware.Camera;

public final class CameraUtil {
    private CameraUtil() {
    }

    /** index 1 = front */
    public static String getCameraName(int index) {
        int wanted = index == 1 ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == wanted) {
                return String.valueOf(i);
            }
        }
        return null;
    }

    public static boolean isHardware(int codecType) {
        return codecType >= 4;
    }
}
