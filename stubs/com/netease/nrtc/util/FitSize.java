/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.util.FitSize), written from its callers: the size the far side wants the video fitted to. */
package com.netease.nrtc.util;

public class FitSize {
    public int width;
    public int height;

    public FitSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
