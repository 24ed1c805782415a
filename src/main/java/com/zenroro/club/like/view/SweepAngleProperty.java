/*
 * Exposes a CircularProgressView's sweep angle to ObjectAnimator as a Float; get and set act on
 * the passed object, not the stored view.
 */
package com.zenroro.club.like.view;

import android.util.Property;

class SweepAngleProperty extends Property<CircularProgressView, Float> {

	final CircularProgressView view;

	SweepAngleProperty(CircularProgressView in, Class<Float> type, String name) {
		super(type, name);
		this.view = in;
	}

	@Override
	public Float get(CircularProgressView object) {
		return object.getCurrentSweepAngle();
	}

	@Override
	public void set(CircularProgressView object, Float value) {
		object.setCurrentSweepAngle(value);
	}
}
