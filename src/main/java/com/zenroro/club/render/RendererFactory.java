package com.zenroro.club.render;

import android.content.Context;

import com.zenroro.club.gpu.filter.BaseFilter;
import com.zenroro.club.gpu.filter.BeautifyFilter;

/**
 * Builds the preview filter for a filter type: 0 is no filter (frames are drawn by the camera
 * input stage alone), 1 is the beauty filter. Unknown types give no filter.
 */
public class RendererFactory {

    public static final int FILTER_NONE = 0;
    public static final int FILTER_BEAUTIFY = 1;

    private RendererFactory() {
    }

    public static BaseFilter createRenderer(int type, Context context) {
        switch (type) {
            case FILTER_BEAUTIFY:
                return new BeautifyFilter(context);
            default:
                return null;
        }
    }
}
