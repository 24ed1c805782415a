/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.video2.capture.CameraCapturer), written from its callers: a camera source that can switch cameras. */
package com.netease.nrtc.video2.capture;

public interface CameraCapturer extends Capturer {
    interface CameraCallback {
        void onCameraOpenFail(String message);

        void onCameraDisconnected();

        void onCameraError(String message);
    }

    interface CameraSwitchObserver {
        void onSwitchComplete(int camera);

        void onSwitchError(int code, String message);
    }

    void switchCamera(CameraSwitchObserver observer);
}
