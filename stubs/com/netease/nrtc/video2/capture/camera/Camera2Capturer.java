/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.video2.capture.camera.Camera2Capturer), written from its callers: the camera is a device not rebuilt here: this plain stand-in opens nothing, reports the capture started and stopped, and switches between the named cameras. */
package com.netease.nrtc.video2.capture.camera;

import android.content.Context;
import android.view.SurfaceView;

import com.netease.nrtc.video2.capture.CameraCapturer;
import com.netease.nrtc.video2.capture.CapturerObserver;
import com.netease.nrtc.video2.gl.SurfaceTextureHelper;

public class Camera2Capturer implements CameraCapturer {
    private String cameraName;
    private final CameraCallback callback;
    private CapturerObserver observer;
    private boolean capturing;

    public Camera2Capturer(String cameraName, CameraCallback callback) {
        if (cameraName == null) {
            throw new IllegalArgumentException("no such camera");
        }
        this.cameraName = cameraName;
        this.callback = callback;
    }

    @Override
    public void initialize(SurfaceTextureHelper helper, Context context, CapturerObserver observer, SurfaceView localView) {
        this.observer = observer;
    }

    @Override
    public void startCapture(int width, int height, int fps) {
        capturing = true;
        if (observer != null) {
            observer.onCapturerStarted(true);
        }
    }

    @Override
    public void changeCaptureFormat(int width, int height, int fps) {
    }

    @Override
    public void stopCapture() {
        if (capturing && observer != null) {
            observer.onCapturerStopped();
        }
        capturing = false;
    }

    @Override
    public void dispose() {
        observer = null;
    }

    @Override
    public void switchCamera(CameraSwitchObserver switchObserver) {
        String front = CameraUtil.getCameraName(1);
        String back = CameraUtil.getCameraName(0);
        String next = cameraName.equals(front) ? back : front;
        if (next == null) {
            switchObserver.onSwitchError(1, "no other camera");
            return;
        }
        cameraName = next;
        switchObserver.onSwitchComplete(next.equals(front) ? 1 : 0);
    }
}
