/*
 * Sets up an EGL14 display, chooses an RGBA8888 GLES2 config (recordable when FLAG_RECORDABLE is
 * set) and creates a context that shares objects with the given one. If initialization fails,
 * display stays EGL_NO_DISPLAY and every method does nothing or returns false; if no config
 * matches, createWindowSurface returns EGL_NO_SURFACE. FrameRecorder uses it in the order
 * createWindowSurface, makeCurrent, draw, setPresentationTime, swapBuffers, releaseSurface.
 */
package com.zenroro.club.media.gpu.encoder;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.view.Surface;

/**
 * An EGL14 display and GLES2 context, optionally sharing textures with another context (the
 * preview's), so the encoder surface can be drawn with the preview's textures.
 */
public class EglCore {

    /** The config must be usable on a MediaCodec input surface. */
    public static final int FLAG_RECORDABLE = 1;
    /**
     * The EGL_RECORDABLE_ANDROID attribute, which marks a config as usable on a MediaCodec input
     * surface.
     */
    private static final int EGL_RECORDABLE_ANDROID = 0x3142;

    private EGLDisplay display = EGL14.EGL_NO_DISPLAY;
    private EGLContext context = EGL14.EGL_NO_CONTEXT;
    private EGLConfig config;

    public EglCore(EGLContext sharedContext, int flags) {
        // A null shared context becomes EGL_NO_CONTEXT, so the new context shares nothing.
        if (sharedContext == null) {
            sharedContext = EGL14.EGL_NO_CONTEXT;
        }
        display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        // On failure display is reset, which turns every later call into a no-op.
        if (display == null || !EGL14.eglInitialize(display, version, 0, version, 1)) {
            display = EGL14.EGL_NO_DISPLAY;
            return;
        }
        // Without FLAG_RECORDABLE that slot holds EGL_NONE, which ends the list there, so the
        // following 1 is never read.
        int[] attribs = {
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                (flags & FLAG_RECORDABLE) != 0 ? EGL_RECORDABLE_ANDROID : EGL14.EGL_NONE, 1,
                EGL14.EGL_NONE
        };
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfigs = new int[1];
        // Only one config is asked for; if none matches, config and context stay unset.
        if (EGL14.eglChooseConfig(display, attribs, 0, configs, 0, 1, numConfigs, 0) && numConfigs[0] > 0) {
            config = configs[0];
            int[] contextAttribs = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
            // Sharing lets this context draw with textures created in sharedContext.
            context = EGL14.eglCreateContext(display, config, sharedContext, contextAttribs, 0);
        }
    }

    public EGLSurface createWindowSurface(Surface surface) {
        if (config == null || surface == null) {
            return EGL14.EGL_NO_SURFACE;
        }
        int[] surfaceAttribs = {EGL14.EGL_NONE};
        return EGL14.eglCreateWindowSurface(display, config, surface, surfaceAttribs, 0);
    }

    public void makeCurrent(EGLSurface surface) {
        if (display != EGL14.EGL_NO_DISPLAY) {
            EGL14.eglMakeCurrent(display, surface, surface, context);
        }
    }

    public boolean swapBuffers(EGLSurface surface) {
        return display != EGL14.EGL_NO_DISPLAY && EGL14.eglSwapBuffers(display, surface);
    }

    /** Stamps the next frame with a presentation time, in nanoseconds. */
    public void setPresentationTime(EGLSurface surface, long nsecs) {
        if (display != EGL14.EGL_NO_DISPLAY) {
            EGLExt.eglPresentationTimeANDROID(display, surface, nsecs);
        }
    }

    public void releaseSurface(EGLSurface surface) {
        if (display != EGL14.EGL_NO_DISPLAY && surface != null) {
            EGL14.eglDestroySurface(display, surface);
        }
    }

    public void makeNothingCurrent() {
        if (display != EGL14.EGL_NO_DISPLAY) {
            EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        }
    }

    public void release() {
        if (display != EGL14.EGL_NO_DISPLAY) {
            // The context goes first, then this thread's EGL state, then the display itself.
            EGL14.eglDestroyContext(display, context);
            EGL14.eglReleaseThread();
            EGL14.eglTerminate(display);
        }
        // Fields are reset so a second release, or any later call, does nothing.
        display = EGL14.EGL_NO_DISPLAY;
        context = EGL14.EGL_NO_CONTEXT;
        config = null;
    }
}
