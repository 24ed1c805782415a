/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.video2.FrameSender), written from its callers: the frame-rate decimator's state: incoming frame times and rate, target rate, drop and keep counters. */
package com.netease.nrtc.video2;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

public class FrameSender {
    public final long[] incomingFrameTimes = new long[90];
    public float incomingFrameRate;
    public final AtomicInteger targetFrameRate = new AtomicInteger(15);
    public int overshootModifier;
    public int dropCount;
    public int keepCount;

    public void setFramerate(int fps) {
        targetFrameRate.set(fps);
    }

    /** Records a frame at nowMs and recomputes the incoming rate over the last two seconds. */
    public void updateIncomingFrameRate(long nowMs) {
        System.arraycopy(incomingFrameTimes, 0, incomingFrameTimes, 1, incomingFrameTimes.length - 1);
        incomingFrameTimes[0] = nowMs;
        int count = 0;
        long oldest = nowMs;
        for (long t : incomingFrameTimes) {
            if (t <= 0 || nowMs - t > 2000) {
                break;
            }
            oldest = t;
            count++;
        }
        incomingFrameRate = count > 1 && nowMs > oldest ? (count - 1) * 1000f / (nowMs - oldest) : 0f;
    }

    public void reset() {
        Arrays.fill(incomingFrameTimes, 0L);
        incomingFrameRate = 0f;
        overshootModifier = dropCount = keepCount = 0;
    }
}
