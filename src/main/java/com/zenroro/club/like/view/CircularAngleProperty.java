/*
 * Float property that reads and writes a progress view's current global angle, so property-based
 * animators can drive that angle.
 */
package com.zenroro.club.like.view;

import android.util.Property;

class CircularAngleProperty extends Property<CircularProgressView, Float> {

    /**
     * The view given at construction is stored, but get and set act on the object argument passed
     * to them.
     */
    final CircularProgressView view;

    CircularAngleProperty(CircularProgressView view, Class<Float> class1, String name) {
        super(class1, name);
        this.view = view;
    }

    @Override
    public Float get(CircularProgressView object) {
        return getAngle(object);
    }

    @Override
    public void set(CircularProgressView object, Float value) {
        setAngle(object, value);
    }

    public Float getAngle(CircularProgressView object) {
        return object.getCurrentGlobalAngle();
    }

    public void setAngle(CircularProgressView object, Float value) {
        // The value is unboxed, so it must not be null.
        object.setCurrentGlobalAngle(value.floatValue());
    }

}
