/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.video2.gl.SurfaceTextureHelper), written from its callers: the camera texture's thread; a handler thread here. */
package com.netease.nrtc.video2.gl;

import android.os.Handler;
import android.os.HandlerThread;

public class SurfaceTextureHelper {
    public final Handler handler;
    private final HandlerThread thread;

    private SurfaceTextureHelper(String name) {
        thread = new HandlerThread(name);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static SurfaceTextureHelper create(String name, EglBase.Context sharedContext) {
        return new SurfaceTextureHelper(name);
    }

    public void dispose() {
        thread.quitSafely();
    }
}
