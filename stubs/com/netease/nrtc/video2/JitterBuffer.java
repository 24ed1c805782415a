/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.video2.JitterBuffer), written from its callers: orders received frames by sequence, drops late ones and reports its delay. */
package com.netease.nrtc.video2;

import com.netease.nrtc.sdk.common.NRtcVideoFrame;

import java.util.ArrayDeque;
import java.util.PriorityQueue;

public class JitterBuffer {
    public interface Listener {
        void onDelay(long delayMs);
    }

    private static final int MAX_FRAMES = 30;
    private final long channelId;
    private final Listener listener;
    private final PriorityQueue<EncodedFrame> frames = new PriorityQueue<>((a, b) -> Long.compare(a.sequence, b.sequence));
    private final ArrayDeque<NRtcVideoFrame> discarded = new ArrayDeque<>();
    private long lastPolled = -1;
    /** 1 = smooth: frames leave in sequence order with their delay reported; else as they arrived */
    public int mode = 1;

    public JitterBuffer(long channelId, Listener listener) {
        this.channelId = channelId;
        this.listener = listener;
    }

    public synchronized void push(EncodedFrame frame) {
        if (frame.sequence <= lastPolled) {
            discarded.add(frame);
            return;
        }
        frames.add(frame);
        while (frames.size() > MAX_FRAMES) {
            discarded.add(frames.poll());
        }
    }

    public synchronized EncodedFrame pollSmooth() {
        EncodedFrame frame = frames.poll();
        if (frame != null) {
            lastPolled = frame.sequence;
            if (listener != null && frame.receiveTime > 0) {
                listener.onDelay(Math.max(0, System.currentTimeMillis() - frame.receiveTime));
            }
        }
        return frame;
    }

    public synchronized EncodedFrame pollDirect() {
        EncodedFrame frame = frames.poll();
        if (frame != null) {
            lastPolled = frame.sequence;
        }
        return frame;
    }

    public synchronized boolean hasDiscarded() {
        return !discarded.isEmpty();
    }

    public synchronized NRtcVideoFrame takeDiscarded() {
        return discarded.poll();
    }

    public synchronized void clear() {
        discarded.addAll(frames);
        frames.clear();
        lastPolled = -1;
    }
}
