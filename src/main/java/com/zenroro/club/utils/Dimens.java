package com.zenroro.club.utils;

public class Dimens {

	public static float value1;
	public static float value2;
	public static float value3;
	public static float value4;
	public static float value5;

	// Screen metrics, written by LoveClubApplication.initScreenMetrics at start.
	public static float density;
	public static float screenWidth;
	public static float screenHeight;
	public static float screenWidthDp;
	public static float screenHeightDp;
	/** Width of the screen in pixels (danmu lane and full-width dialogs). */
	public static float pixelWidth;
	/** Width of the centred reward/super-like dialogs: 80% of the screen. */
	public static float dialogWidth;
	/** dp-to-pixel factor for layouts sized in code. */
	public static float scale;
	/** Base height, in pixels, that code-sized banners grow from. */
	public static float baseHeight;

	static {
		// All five values start at -1.0F. They are public and static, so any class can overwrite
		// them.
		value1 = -1.0F;
		value2 = -1.0F;
		value3 = -1.0F;
		value4 = -1.0F;
		value5 = -1.0F;
	}

}
