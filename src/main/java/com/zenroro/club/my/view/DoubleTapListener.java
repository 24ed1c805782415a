/*
 * Turns a double tap on a ClipZoomImageView into an animated zoom about the tap point. It posts a
 * DoubleTapZoomRunnable and sets the view's touchTracking flag, which the runnable clears when it
 * finishes, so taps made during an animation are ignored.
 */
package com.zenroro.club.my.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {

    final ClipZoomImageView view;

    DoubleTapListener(ClipZoomImageView view) {
        this.view = view;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if ( !view.touchTracking ) {
                float x = e.getX();
                float y = e.getY();

                // Below midScale the view zooms in to midScale; at or above it, the view zooms
                // back out to its minScale.
                if (view.getScale() < ClipZoomImageView.midScale) {
                    view.postDelayed(
                            new DoubleTapZoomRunnable(view, ClipZoomImageView.midScale, x, y), 16L);
                    view.touchTracking = true;
                } else {
                    view.postDelayed(
                            new DoubleTapZoomRunnable(view, view.minScale, x, y), 16L);
                    view.touchTracking = true;
                }
         }
        return true;
    }
}
