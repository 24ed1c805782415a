/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.video2.capture.CameraCallback), written from its callers: camera state events. */
package com.netease.nrtc.video2.capture;

public interface CameraCallback {
    void onCameraOpenSuccess();

    void onCameraOpening(int openingState);

    void onCameraError(String message);

    void onCameraClosed();

    void onCameraFreezed(String message);
}
