/*
 * Animates an ImageViewTouchBase zoom linearly over time. Each run computes the scale from the
 * elapsed time and posts itself again on the view's handler until the duration has passed.
 */
package com.zenroro.club.my.view;

class ScrollRunnable implements Runnable {

    final ImageViewTouchBase view;
    final float duration;
    final long startTime;
    final float startScale;
    final float scaleSpeed;
    final float focusX;
    final float focusY;

    ScrollRunnable(ImageViewTouchBase v, float d, long t, float s, float tmp, float x, float y) {
        this.view = v;
        this.duration = d;
        this.startTime = t;
        this.startScale = s;
        this.scaleSpeed = tmp;
        this.focusX = x;
        this.focusY = y;
    }
    
    public void run() {
        final long elapsed = System.currentTimeMillis() - startTime;
        // Elapsed time is clamped to the duration, so the last frame lands exactly on startScale +
        // scaleSpeed * duration. For example, start 1.0, speed 0.002 per ms and duration 300 end
        // at 1.6.
        float t = Math.min(duration, (float) elapsed );
        float v = startScale + (scaleSpeed * t);
        view.zoomTo(v, focusX, focusY);

        if (t < duration) {
           view.handler.post(this);
        }
    }
}
