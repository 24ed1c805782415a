package com.zenroro.club.encode;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.Log;

import com.zenroro.club.media.gpu.encoder.MediaMode;

import java.io.IOException;
import java.util.List;

/**
 * Owns the device camera for the anchor's preview and push: opens the front camera first (the
 * other one after switchCamera), picks a preview size near 1280×720, and keeps the capture state
 * the live screen asks about (ready, paused, headset plugged).
 */
@SuppressWarnings("deprecation")
public class CameraManager {

    private static final String TAG = "CameraManager";
    private static final int PREFERRED_WIDTH = 1280;
    private static final int PREFERRED_HEIGHT = 720;

    private static CameraManager instance;

    private Camera camera;
    private int cameraId = -1;
    private boolean useFrontCamera = true;
    private boolean frontCamera;
    private int orientation;
    private Camera.Size previewSize;
    private SurfaceTexture previewTexture;
    private boolean previewing;
    private boolean capturing;
    private boolean headsetPlugged;
    private float density = 1f;

    private CameraManager() {
    }

    public static synchronized CameraManager getInstance() {
        if (instance == null) {
            instance = new CameraManager();
        }
        return instance;
    }

    public synchronized Camera getCamera() {
        return camera;
    }

    /** A push or a recording needs at least one camera on the device. */
    public boolean isSupported(MediaMode mode) {
        return Camera.getNumberOfCameras() > 0;
    }

    /**
     * Opens the preferred-facing camera (falling back to any camera). Leaves getCamera() null when
     * none can be opened.
     */
    public synchronized void open(MediaMode mode) {
        if (camera != null) {
            return;
        }
        int count = Camera.getNumberOfCameras();
        if (count == 0) {
            return;
        }
        int wanted = useFrontCamera ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        int id = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == wanted) {
                id = i;
                break;
            }
        }
        try {
            camera = Camera.open(id);
        } catch (RuntimeException e) {
            Log.e(TAG, "camera " + id + " can't be opened", e);
            camera = null;
            return;
        }
        Camera.getCameraInfo(id, info);
        cameraId = id;
        frontCamera = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
        orientation = info.orientation;
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size size = choosePreviewSize(parameters.getSupportedPreviewSizes());
        if (size != null) {
            parameters.setPreviewSize(size.width, size.height);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }
        camera.setParameters(parameters);
        previewSize = camera.getParameters().getPreviewSize();
        capturing = true;
    }

    /** The largest supported size not above 1280×720, else the first one listed. */
    static Camera.Size choosePreviewSize(List<Camera.Size> sizes) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        Camera.Size best = null;
        for (Camera.Size s : sizes) {
            if (s.width <= PREFERRED_WIDTH && s.height <= PREFERRED_HEIGHT
                    && (best == null || s.width * s.height > best.width * best.height)) {
                best = s;
            }
        }
        return best != null ? best : sizes.get(0);
    }

    /** Flips between the front and back camera for the next open. */
    public synchronized void switchCamera() {
        useFrontCamera = !useFrontCamera;
    }

    public synchronized boolean isFrontCamera() {
        return frontCamera;
    }

    /** Clockwise rotation, in degrees, of the camera image relative to the device's natural orientation. */
    public synchronized int getOrientation() {
        return orientation;
    }

    public synchronized Camera.Size getPreviewSize() {
        return previewSize;
    }

    /** Attaches the preview to the renderer's texture and starts it. */
    public synchronized void setPreviewTexture(SurfaceTexture texture) {
        previewTexture = texture;
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewTexture(texture);
            camera.startPreview();
            previewing = true;
            capturing = true;
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "preview can't start", e);
            previewing = false;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.stopPreview();
        }
        previewing = false;
    }

    public synchronized void release() {
        stopPreview();
        if (camera != null) {
            camera.release();
            camera = null;
        }
        cameraId = -1;
    }

    /** True while a camera is open and previewing into the renderer. */
    public synchronized boolean isReady() {
        return camera != null && previewing;
    }

    /** The screen went to the background: the preview stops, the camera stays open. */
    public synchronized void pauseCapture() {
        stopPreview();
    }

    /** The push stopped: no more frames are captured until the camera is opened again. */
    public synchronized void stopCapture() {
        capturing = false;
        stopPreview();
    }

    /** The live screen is gone: the camera is given back. */
    public synchronized void releaseCapture() {
        capturing = false;
        previewTexture = null;
        release();
    }

    public synchronized void setDensity(float density) {
        this.density = density;
    }

    public synchronized void setHeadsetPlugged(boolean plugged) {
        this.headsetPlugged = plugged;
    }
}
