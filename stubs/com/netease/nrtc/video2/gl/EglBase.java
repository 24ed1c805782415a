/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.video2.gl.EglBase), written from its callers: the GL context; there is no EGL on this host, so it only keeps the sharing chain. */
package com.netease.nrtc.video2.gl;

public class EglBase {
    public static class Context {
        final Context shared;

        Context(Context shared) {
            this.shared = shared;
        }
    }

    private Context context;

    public static EglBase create(Context shared) {
        EglBase egl = new EglBase();
        egl.context = new Context(shared);
        return egl;
    }

    public Context getEglBaseContext() {
        return context;
    }

    public void release() {
        context = null;
    }
}
