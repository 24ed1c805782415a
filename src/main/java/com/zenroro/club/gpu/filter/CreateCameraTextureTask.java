/*
 * Runs on the GL thread. It creates the camera texture and its SurfaceTexture once, records the
 * preview size in display orientation and gives the SurfaceTexture to the camera.
 */
package com.zenroro.club.gpu.filter;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import com.zenroro.club.encode.CameraManager;
import com.zenroro.club.render.GlUtil;

class CreateCameraTextureTask implements Runnable {
    final CameraRenderer renderer;

    CreateCameraTextureTask(CameraRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void run() {
        // Only the first run creates the texture; restartCamera reuses it with the other camera.
        if (renderer.textureId == -1) {
            renderer.textureId = GlUtil.createTexture();
            renderer.surfaceTexture = new SurfaceTexture(renderer.textureId);
            renderer.surfaceTexture.setOnFrameAvailableListener(renderer.frameAvailableListener);
        }
        Camera.Size previewSize = CameraManager.getInstance().getPreviewSize();
        int orientation = CameraManager.getInstance().getOrientation();
        // At 90 or 270 degrees width and height swap: a 1280x720 preview gives previewWidth 720
        // and previewHeight 1280.
        if (orientation != 90 && orientation != 270) {
            renderer.previewWidth = previewSize.width;
            renderer.previewHeight = previewSize.height;
        } else {
            renderer.previewWidth = previewSize.height;
            renderer.previewHeight = previewSize.width;
        }
        // updateSize is not called here, so the filter sizes take these values at the next
        // onSurfaceChanged or filter change.
        renderer.frameProcessor.setPreviewSize( renderer.previewWidth,  renderer.previewHeight);
        CameraManager.getInstance().setPreviewTexture(renderer.surfaceTexture);
    }
}
