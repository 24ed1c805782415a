package com.zenroro.club.utils;

public class Dimens {

	public static float value1;
	public static float value2;
	public static float value3;
	public static float value4;
	public static float value5;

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
