package com.zenroro.club.like.util;

import android.content.Context;

/**
 * dp to pixel conversion with the screen density.
 */
public class DensityUtil {
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
