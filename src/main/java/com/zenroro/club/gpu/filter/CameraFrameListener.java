package com.zenroro.club.gpu.filter;

import android.graphics.SurfaceTexture;

/**
 * Wakes the renderer for each new camera frame. With RENDERMODE_WHEN_DIRTY, requestRender here is
 * what makes onDrawFrame run once per frame.
 */
class CameraFrameListener implements SurfaceTexture.OnFrameAvailableListener {
    final CameraRenderer renderer;

    CameraFrameListener(CameraRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        renderer.glSurfaceView.requestRender();
    }
}
