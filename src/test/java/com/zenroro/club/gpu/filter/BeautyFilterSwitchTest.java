package com.zenroro.club.gpu.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.opengl.GLSurfaceView;

import org.robolectric.RuntimeEnvironment;

import com.zenroro.club.R;
import com.zenroro.club.media.gpu.encoder.MediaMode;
import com.zenroro.club.render.GlCapabilities;
import com.zenroro.club.render.GlUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class BeautyFilterSwitchTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void resetVersion() {
        GlCapabilities.version = 0;
    }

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

    /** An ES 2 GPU gets the light shader, an ES 3 GPU the full one. */
    @Test
    public void glVersionChoosesTheShader() throws Exception {
        GlCapabilities.version = 1;
        assertEquals(GlUtil.readRawResource(context, R.raw.beautify_fragment_low), fragmentShaderOf(new BeautifyFilter(context)));
        GlCapabilities.version = 2;
        assertEquals(GlUtil.readRawResource(context, R.raw.beautify_fragment), fragmentShaderOf(new BeautifyFilter(context)));
    }

    private static String fragmentShaderOf(BaseFilter filter) throws Exception {
        Field f = BaseFilter.class.getDeclaredField("fragmentShader");
        f.setAccessible(true);
        return (String) f.get(filter);
    }

    /** Filter switches run on the renderer's GL thread. */
    private static void waitFor(CameraRenderer renderer, boolean present) throws InterruptedException {
        for (int i = 0; i < 200 && (renderer.filter != null) != present; i++) {
            Thread.sleep(10);
        }
    }
}
