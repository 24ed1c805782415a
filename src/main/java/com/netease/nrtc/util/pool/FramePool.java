/*
 * Caches reusable video frames with direct buffers, sorted by buffer capacity and limited to 30
 * frames and a total byte cap. obtain returns the smallest cached frame large enough for the
 * request, or builds a new frame of the element type. recycle and recycleAll return frames,
 * evicting the smallest first when a limit is exceeded. Public methods synchronize on the pool,
 * and totalCapacity is the sum of cached buffer capacities.
 */
package com.netease.nrtc.util.pool;

import com.netease.nrtc.sdk.common.NRtcVideoFrame;
import com.netease.nrtc.trace.OrcTrace;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class FramePool {
    protected static final Comparator capacityComparator = new CapacityComparator();
    private List frames = new ArrayList<>(64);
    private int maxCapacity;
    private int maxCount;
    private int totalCapacity;
    private Class elementType;

    public FramePool(Class clazz, int maxMemory) {
        this.maxCapacity = maxMemory;
        this.maxCount = 30;
        this.elementType = clazz;
        // Guarantees the cast in obtain; the type also needs an accessible no-arg constructor.
        if (!NRtcVideoFrame.class.isAssignableFrom(this.elementType)) {
            throw new IllegalArgumentException("The element type error");
        }
    }

    private boolean addFrame(NRtcVideoFrame frame) {
        // Rejects null, a frame bigger than the whole cap, and a frame already cached.
        if (frame != null && (frame.data.capacity() <= maxCapacity && !this.frames.contains(frame))) {
            int index = Collections.binarySearch(this.frames, frame, capacityComparator);
            if (index < 0) {
                // A miss returns -(insertion point)-1, so -3 becomes index 2. On a capacity tie
                // the found index is used.
                index = -index - 1;
            }

            this.frames.add(index, frame);
            this.totalCapacity += frame.data.capacity();

            // Evicts from index 0, the smallest. Example: cap 1000 holding 300 and 400; adding 500
            // gives 1200, removing 300 leaves 900.
            while (this.totalCapacity > this.maxCapacity || this.frames.size() > this.maxCount) {
                frame = (NRtcVideoFrame) frames.remove(0);
                this.totalCapacity -= frame.data.capacity();
            }
            return true;
        }
        return false;
    }

    public final synchronized NRtcVideoFrame obtain(Integer size) {
        for (int i = 0; i < frames.size(); ++i) {
            NRtcVideoFrame frame = (NRtcVideoFrame) frames.get(i);
            // In ascending order, the first hit is the smallest buffer that fits.
            if (frame.data.capacity() >= size) {
                totalCapacity -= frame.data.capacity();
                frames.remove(i);
                return frame;
            }
        }
        try {
            OrcTrace.c("FramePool", "new instance, size " + size);
            NRtcVideoFrame frame = (NRtcVideoFrame) this.elementType.newInstance();
            // The new buffer is exactly size bytes and is not counted until recycled.
            frame.data = ByteBuffer.allocateDirect(size);
            return frame;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return null;
    }

    public final synchronized void clear() {
        this.frames.clear();
        this.totalCapacity = 0;
    }

    public final synchronized boolean recycle(NRtcVideoFrame frame) {
        return addFrame(frame);
    }

    public final synchronized boolean recycleAll(List collection) {
        for (Iterator it = collection.iterator(); it.hasNext(); ) {
            addFrame((NRtcVideoFrame) it.next());
        }
        // Returns true even when some frames were rejected.
        return true;
    }
}
