/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.video2.capture.CaptureFormats), written from its callers: capture sizes with their crop. */
package com.netease.nrtc.video2.capture;

public final class CaptureFormats {
    private CaptureFormats() {
    }

    public static class CropInfo {
        public int width;
        public int height;
        public int maxFramerate = 30;

        public CropInfo(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof CropInfo)) {
                return false;
            }
            CropInfo other = (CropInfo) o;
            return width == other.width && height == other.height && maxFramerate == other.maxFramerate;
        }

        @Override
        public int hashCode() {
            return (width * 31 + height) * 31 + maxFramerate;
        }
    }
}
