/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.video2.render2.VideoRenderer), written from its callers: the native renderer handle of a render view. */
package com.netease.nrtc.video2.render2;

public class VideoRenderer {
    private static long nextHandle = 1;
    public final SurfaceViewRender view;
    public long nativeRenderer;

    public VideoRenderer(SurfaceViewRender view) {
        this.view = view;
        synchronized (VideoRenderer.class) {
            nativeRenderer = nextHandle++;
        }
    }

    public void dispose() {
        nativeRenderer = 0;
    }
}
