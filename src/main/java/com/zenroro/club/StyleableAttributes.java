package com.zenroro.club;

/**
 * Attribute sets of the app's custom views, read with obtainStyledAttributes and indexed in
 * declaration order (see res/values/core.xml).
 */
public final class StyleableAttributes {
	/** 0 radius X, 1 radius Y (dimensions). */
	public static final int[] RoundAngleImageView = R.styleable.RoundAngleImageView;
	/** 0 title, 1 content, 2 right content, 3 left drawable, 4 right drawable. */
	public static final int[] my_item = R.styleable.my_item;
	/** 0 border width, 1 colour sequence, 2 sweep duration, 3 angle duration, 4 min sweep angle. */
	public static final int[] CircularProgressView = R.styleable.CircularProgressView;
	/** 0 colour, 1 stroke width, 2 radius, 3 duration, 4 ripple count, 5 scale, 6 type. */
	public static final int[] RippleBackground = R.styleable.RippleBackground;

	private StyleableAttributes() {
	}
}
