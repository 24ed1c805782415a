/*
 * Switches a CameraRenderer's filter type and checks which filter it ends up holding. The switch
 * happens on the renderer's GL thread rather than inside setFilterType's call, so waitFor polls
 * the filter field until its presence matches what each step expects.
 */
package com.zenroro.club.gpu.filter;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.opengl.GLSurfaceView;

import org.robolectric.RuntimeEnvironment;

import com.zenroro.club.media.gpu.encoder.MediaMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BeautyFilterSwitchTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Filter type 1 puts the beauty filter on the preview; type 0 takes it off again. */
    @Test
    public void filterTypeChoosesTheBeautyFilterOrNone() throws Exception {
        GLSurfaceView view = new GLSurfaceView(context);
        CameraRenderer renderer = new CameraRenderer(context, view, MediaMode.MEDIA_PUSH);

        renderer.setFilterType(1);
        waitFor(renderer, true);
        assertTrue(renderer.filter instanceof BeautifyFilter);

        renderer.setFilterType(0);
        waitFor(renderer, false);
        assertNull(renderer.filter);
    }

    /** Filter switches run on the renderer's GL thread. */
    private static void waitFor(CameraRenderer renderer, boolean present) throws InterruptedException {
        // At most 200 checks 10 ms apart, about 2 s; on timeout it returns silently and leaves the
        // failure to the assertion that follows.
        for (int i = 0; i < 200 && (renderer.filter != null) != present; i++) {
            Thread.sleep(10);
        }
    }
}
