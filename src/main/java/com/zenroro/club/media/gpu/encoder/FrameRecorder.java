package com.zenroro.club.media.gpu.encoder;

import android.opengl.EGLSurface;
import android.view.Surface;

/**
 * An EGL window surface over the encoder's input Surface: start makes it current so the next draw
 * goes to the encoder, recordFrame submits the drawn frame.
 */
public class FrameRecorder {

    private final EglCore eglCore;
    private final Surface surface;
    private final boolean releaseSurface;
    private EGLSurface eglSurface;

    public FrameRecorder(EglCore eglCore, Surface surface, boolean releaseSurface) {
        this.eglCore = eglCore;
        this.surface = surface;
        this.releaseSurface = releaseSurface;
        this.eglSurface = eglCore.createWindowSurface(surface);
    }

    public void start() {
        eglCore.makeCurrent(eglSurface);
    }

    public void recordFrame() {
        eglCore.setPresentationTime(eglSurface, System.nanoTime());
        eglCore.swapBuffers(eglSurface);
    }

    public void release() {
        eglCore.releaseSurface(eglSurface);
        eglSurface = null;
        if (releaseSurface && surface != null) {
            surface.release();
        }
    }
}
