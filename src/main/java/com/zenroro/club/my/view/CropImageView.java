/*
 * Shows an image that can be zoomed and panned, with crop boxes drawn over it that follow the
 * finger. Each HighlightView carries its own image-to-view matrix; every change to the image
 * matrix (layout, zoom, pan) is copied into those matrices so the boxes stay fixed to the same
 * part of the image. A touch-down chooses the box and the part of it that was hit, each move
 * passes the finger's delta to that box, and lifting the finger releases the box and recentres the
 * image.
 */
package com.zenroro.club.my.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * The image of the crop screen with its crop box (HighlightView) drawn on top; a drag on the box
 * moves it, a drag on an edge resizes it.
 */
public class CropImageView extends ImageViewTouchBase {
    /**
     * Public so callers can read the boxes back, for example to get the final crop rectangle.
     */
    public final List<HighlightView> highlightViews = new ArrayList<HighlightView>();
    /**
     * State of the current drag: the box being dragged, the finger position at the last event, and
     * the getHit code for the part that was grabbed.
     */
    private HighlightView motionHighlightView;
    private float lastX, lastY;
    private int motionEdge;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (bitmapDisplayed.getBitmap() != null) {
            for (HighlightView hv : highlightViews) {
                // The box needs the fit matrix without rotation times the user's zoom/pan. This is
                // skipped while no bitmap is shown, since that fit depends on the bitmap's size.
                hv.matrix.set(getUnrotatedMatrix());
                hv.invalidate();
            }
        }
    }

    @Override
    public void zoomTo(float scale, float centerX, float centerY) {
        // The super call goes first so that suppMatrix already holds the new zoom. The set below
        // then replaces any translation that center() posted into the boxes while zooming.
        super.zoomTo(scale, centerX, centerY);
        for (HighlightView hv : highlightViews) {
            hv.matrix.set(getUnrotatedMatrix());
            hv.invalidate();
        }
    }

    @Override
    protected void postTranslate(float deltaX, float deltaY) {
        // Only the translation is added here, so the boxes move with the image, including when
        // center() recentres it.
        super.postTranslate(deltaX, deltaY);
        for (HighlightView hv : highlightViews) {
            hv.matrix.postTranslate(deltaX, deltaY);
            hv.invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The first box with a part under the finger takes the gesture. The break below
                // leaves only this loop.
                for (HighlightView hv : highlightViews) {
                    int edge = hv.getHit(event.getX(), event.getY());
                    if (edge != HighlightView.GROW_NONE) {
                        motionEdge = edge;
                        motionHighlightView = hv;
                        lastX = event.getX();
                        lastY = event.getY();
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                motionHighlightView = null;
                // Recentres the image once the gesture ends.
                center();
                break;
            case MotionEvent.ACTION_MOVE:
                if (motionHighlightView != null) {
                    // The delta is in view pixels since the previous move; handleMotion converts
                    // it into image units.
                    motionHighlightView.handleMotion(motionEdge, event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                break;
            default:
                break;
        }
        // Always consumed, so this view keeps receiving the rest of the gesture.
        return true;
    }

    public void addHighlightView(HighlightView hv) {
        highlightViews.add(hv);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (HighlightView hv : highlightViews) {
            hv.draw(canvas);
        }
    }
}
