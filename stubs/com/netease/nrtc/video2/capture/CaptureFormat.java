/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.video2.capture.CaptureFormat), written from its callers: a captured frame's size, pixel format (17 NV21, 20 YUY2) and crop. */
package com.netease.nrtc.video2.capture;

public class CaptureFormat {
    public int width;
    public int height;
    public int format;
    public CropInfo cropInfo;

    public CaptureFormat(int width, int height, int format) {
        this.width = width;
        this.height = height;
        this.format = format;
        this.cropInfo = new CropInfo(width, height);
    }
}
