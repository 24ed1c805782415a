/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.video2.capture.Capturer), written from its callers: a video source. */
package com.netease.nrtc.video2.capture;

import android.content.Context;
import android.view.SurfaceView;

import com.netease.nrtc.video2.gl.SurfaceTextureHelper;

public interface Capturer {
    void initialize(SurfaceTextureHelper helper, Context context, CapturerObserver observer, SurfaceView localView);

    void startCapture(int width, int height, int fps);

    void changeCaptureFormat(int width, int height, int fps);

    void stopCapture() throws InterruptedException;

    void dispose();
}
