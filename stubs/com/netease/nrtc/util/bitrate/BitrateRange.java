/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.util.bitrate.BitrateRange), written from its callers: a bitrate range with its default. */
package com.netease.nrtc.util.bitrate;

public class BitrateRange {
    public int minBitrate;
    public int maxBitrate;
    public int defaultBitrate;

    public BitrateRange(int minBitrate, int maxBitrate) {
        this(minBitrate, maxBitrate, maxBitrate);
    }

    public BitrateRange(int minBitrate, int maxBitrate, int defaultBitrate) {
        this.minBitrate = minBitrate;
        this.maxBitrate = maxBitrate;
        this.defaultBitrate = defaultBitrate;
    }
}
