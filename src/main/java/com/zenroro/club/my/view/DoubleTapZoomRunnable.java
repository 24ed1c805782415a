/*
 * Animates a ClipZoomImageView's imageMatrix toward a target scale about a fixed focus point. Each
 * run applies one multiplicative step and then reposts itself every 16 ms until the target is
 * reached or passed.
 */
package com.zenroro.club.my.view;

class DoubleTapZoomRunnable implements Runnable {

    final ClipZoomImageView view;
    
    private float targetScale;
    private float scaleStep;
    private float focusX;
    private float focusY;

    public DoubleTapZoomRunnable(ClipZoomImageView view,float targetScale,float focusX,float focusY) {
        this.view = view;
        this.targetScale = targetScale;
        this.focusX = focusX;
        this.focusY = focusY;  
        // Each frame scales by 1.07 when zooming in and 0.93 when zooming out. If nothing else
        // alters the scale, going from 1.0 to 2.0 takes 11 steps, since 1.07^10 is about 1.97 and
        // 1.07^11 about 2.10.
        if ( view.getScale() < this.targetScale ) {
                this.scaleStep = 1.07f;
        } else {
                this.scaleStep = 0.93f;
        }
    }

    public void run() {
        view.imageMatrix.postScale(scaleStep, scaleStep, focusX, focusY);
        view.constrainToBounds();
        view.setImageMatrix(view.imageMatrix);

        float currentScale = view.getScale();

        if ( ( scaleStep > 1f && currentScale < targetScale )
            || ( scaleStep < 1f && targetScale < currentScale ) ) {
                view.postDelayed(this, 16L);
        } else {
                // The last step usually overshoots, so the ratio target/current rescales to
                // exactly the target, for example 2.0/2.10, about 0.95. Clearing touchTracking
                // afterwards lets the next double tap through.
                final float deltaScale = targetScale / currentScale;
                view.imageMatrix.postScale(deltaScale, deltaScale, focusX, focusY);
                view.constrainToBounds();
                view.setImageMatrix(view.imageMatrix);
                view.touchTracking = false;
        }
    }
}
