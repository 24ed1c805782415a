/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.video2.capture.CropInfo), written from its callers: a crop size. */
package com.netease.nrtc.video2.capture;

public class CropInfo extends CaptureFormats.CropInfo {
    public CropInfo(int width, int height) {
        super(width, height);
    }
}
