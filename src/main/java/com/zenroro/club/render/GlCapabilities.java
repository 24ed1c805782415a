package com.zenroro.club.render;

import javax.microedition.khronos.opengles.GL10;

/**
 * Records what the GL context of the preview can do. version is 1 for an OpenGL ES 2.x context
 * (low-end GPU: filters use their light shaders) and 2 for ES 3.0 and up; 0 until initialize runs.
 */
public class GlCapabilities {

    public static int version;

    private GlCapabilities() {
    }

    /**
     * Must run on the GL thread with a current context (CameraRenderer.onSurfaceCreated). The
     * version string has the form "OpenGL ES 3.2 vendor-specific".
     */
    public static void initialize(GL10 gl) {
        String versionString = gl == null ? null : gl.glGetString(GL10.GL_VERSION);
        version = majorVersion(versionString) >= 3 ? 2 : 1;
    }

    static int majorVersion(String versionString) {
        if (versionString == null) {
            return 2;
        }
        String prefix = "OpenGL ES ";
        int start = versionString.indexOf(prefix);
        String rest = start >= 0 ? versionString.substring(start + prefix.length()) : versionString;
        int end = 0;
        while (end < rest.length() && Character.isDigit(rest.charAt(end))) {
            end++;
        }
        if (end == 0) {
            return 2;
        }
        return Integer.parseInt(rest.substring(0, end));
    }
}
