/*
 * Orders video frames by ascending data-buffer capacity, keeping FramePool's list sorted for
 * binary search and smallest-first scans.
 */
package com.netease.nrtc.util.pool;

import com.netease.nrtc.sdk.common.NRtcVideoFrame;

import java.util.Comparator;

final class CapacityComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        NRtcVideoFrame frame1 = (NRtcVideoFrame) o1;
        NRtcVideoFrame frame2 = (NRtcVideoFrame) o2;
        return frame1.data.capacity() - frame2.data.capacity();
    }
}
