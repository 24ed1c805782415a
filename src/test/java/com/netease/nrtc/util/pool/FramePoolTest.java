/*
 * Checks FramePool's reuse rules for NRtcVideoFrame. obtain hands back the smallest pooled frame
 * whose buffer fits the request, and otherwise allocates one of exactly the requested size. The
 * second test checks that recycling a frame twice is refused and that a frame larger than the
 * pool's cap is not kept.
 */
package com.netease.nrtc.util.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.netease.nrtc.sdk.common.NRtcVideoFrame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FramePoolTest {
    @Test
    public void handsBackTheSmallestFrameThatFits() {
        FramePool pool = new FramePool(NRtcVideoFrame.class, 10000);
        NRtcVideoFrame small = pool.obtain(100);
        NRtcVideoFrame middle = pool.obtain(200);
        NRtcVideoFrame large = pool.obtain(400);
        pool.recycle(large);
        pool.recycle(small);
        pool.recycle(middle);
        // Pooled capacities are 100, 200 and 400: a request for 150 skips 100 and takes 200 first,
        // then 400 once 200 is gone.
        assertSame(middle, pool.obtain(150));
        assertSame(large, pool.obtain(150));
        assertEquals(500, pool.obtain(500).data.capacity());
    }

    @Test
    public void aFrameIsPooledOnceAndNeverAboveTheCap() {
        FramePool pool = new FramePool(NRtcVideoFrame.class, 1000);
        NRtcVideoFrame frame = pool.obtain(300);
        pool.recycle(frame);
        assertFalse(pool.recycle(frame));
        assertSame(frame, pool.obtain(300));
        assertNotSame(frame, pool.obtain(300));
        assertFalse(pool.recycle(pool.obtain(2000)));
    }
}
