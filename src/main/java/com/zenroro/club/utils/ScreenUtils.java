package com.zenroro.club.utils;

import android.content.Context;

/** Screen metrics read from the context's resources. */
public class ScreenUtils {
	public static float getDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}
}
