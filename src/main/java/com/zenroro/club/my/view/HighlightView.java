/*
 * Holds a crop rectangle in image coordinates together with the matrix that maps it into the view.
 * Each change to the box recomputes the view-space drawRect that draw uses. getHit turns a touch
 * point into a bit code for the grabbed edges or the inside, and handleMotion converts a
 * view-pixel drag into image units. It then calls moveBy, which shifts the box and pushes it back
 * inside the image, or growBy, which widens it equally on both sides and then clamps the size and
 * position. setup must run before any other method, because it creates the matrix and the
 * rectangles.
 */
package com.zenroro.club.my.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.View;

/**
 * The crop box over the image: dims what lies outside, draws the outline, and moves or resizes the
 * box (kept inside the image, and to its aspect ratio when that is fixed) as the finger drags it.
 * cropRect is in image coordinates, drawRect in view coordinates.
 */
public class HighlightView {
    /**
     * Bit flags combined with OR. getHit starts from GROW_NONE and ORs the edge bits onto it, so a
     * left-edge hit returns 3 and a top-left corner returns 11. MOVE replaces the whole value
     * instead.
     */
    public static final int GROW_NONE = 1;
    public static final int GROW_LEFT_EDGE = 1 << 1;
    public static final int GROW_RIGHT_EDGE = 1 << 2;
    public static final int GROW_TOP_EDGE = 1 << 3;
    public static final int GROW_BOTTOM_EDGE = 1 << 4;
    public static final int MOVE = 1 << 5;
    /**
     * Touch slop around each edge, in dp; converted to pixels in the constructor.
     */
    private static final float HIT_TOLERANCE_DP = 24f;

    RectF cropRect;
    Rect drawRect;
    /**
     * Maps image coordinates to view coordinates; CropImageView keeps it in step with the image.
     */
    Matrix matrix;
    private RectF imageRect;
    private final View viewContext;
    private boolean maintainAspectRatio;
    /**
     * Width/height of the crop box at setup, used to hold the shape when the ratio is fixed.
     */
    private float initialAspectRatio;
    private boolean focused;
    private final Paint outsidePaint = new Paint();
    private final Paint outlinePaint = new Paint();
    private final float hitTolerance;

    public HighlightView(View context) {
        viewContext = context;
        hitTolerance = HIT_TOLERANCE_DP * context.getResources().getDisplayMetrics().density;
    }

    public void setup(Matrix m, Rect imageRect, RectF cropRect, boolean maintainAspectRatio) {
        // The matrix and image bounds are copied, but cropRect is kept by reference, so the
        // caller's RectF changes as the box is edited.
        this.matrix = new Matrix(m);
        this.cropRect = cropRect;
        this.imageRect = new RectF(imageRect);
        this.maintainAspectRatio = maintainAspectRatio;
        this.initialAspectRatio = cropRect.width() / cropRect.height();
        this.drawRect = computeLayout();
        outsidePaint.setColor(Color.parseColor("#88000000"));
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(2 * viewContext.getResources().getDisplayMetrics().density);
        outlinePaint.setColor(Color.WHITE);
        outlinePaint.setAntiAlias(true);
    }

    public void setFocus(boolean focused) {
        this.focused = focused;
    }

    public boolean hasFocus() {
        return focused;
    }

    protected void draw(Canvas canvas) {
        canvas.save();
        Path path = new Path();
        // outlinePaint is shared, so its colour is set on every draw: black outline when not
        // focused, white when focused.
        if (!focused) {
            outlinePaint.setColor(Color.BLACK);
            canvas.drawRect(drawRect, outlinePaint);
        } else {
            Rect viewDrawingRect = new Rect();
            viewContext.getDrawingRect(viewDrawingRect);
            path.addRect(new RectF(drawRect), Path.Direction.CW);
            canvas.save();
            // Clipping to the view minus the box makes the dim fill cover only what lies outside
            // the box.
            canvas.clipRect(viewDrawingRect);
            canvas.clipPath(path, Region.Op.DIFFERENCE);
            canvas.drawRect(viewDrawingRect, outsidePaint);
            canvas.restore();
            outlinePaint.setColor(Color.WHITE);
            canvas.drawPath(path, outlinePaint);
        }
        canvas.restore();
    }

    /**
     * Which part of the box a touch at (x, y) takes: an edge (to resize), the inside (to move), or
     * nothing.
     */
    public int getHit(float x, float y) {
        // Example with tolerance 72px and the box spanning x 100..300: x = 120 is 20 from the left
        // edge, which sets the left bit. A box narrower than twice the tolerance can set both side
        // bits at once.
        Rect r = computeLayout();
        int retval = GROW_NONE;
        boolean verticalCheck = (y >= r.top - hitTolerance) && (y < r.bottom + hitTolerance);
        boolean horizCheck = (x >= r.left - hitTolerance) && (x < r.right + hitTolerance);
        if ((Math.abs(r.left - x) < hitTolerance) && verticalCheck) {
            retval |= GROW_LEFT_EDGE;
        }
        if ((Math.abs(r.right - x) < hitTolerance) && verticalCheck) {
            retval |= GROW_RIGHT_EDGE;
        }
        if ((Math.abs(r.top - y) < hitTolerance) && horizCheck) {
            retval |= GROW_TOP_EDGE;
        }
        if ((Math.abs(r.bottom - y) < hitTolerance) && horizCheck) {
            retval |= GROW_BOTTOM_EDGE;
        }
        // MOVE is returned only when no edge bit was set and the point is inside the box.
        if (retval == GROW_NONE && r.contains((int) x, (int) y)) {
            retval = MOVE;
        }
        return retval;
    }

    /**
     * Applies a drag of (dx, dy) view pixels to the part taken by getHit.
     */
    void handleMotion(int edge, float dx, float dy) {
        Rect r = computeLayout();
        if (edge == MOVE) {
            // Scales view pixels to image units. Example: a box 200 image units wide drawn 400
            // pixels wide turns a 10px drag into 5.
            moveBy(dx * (cropRect.width() / r.width()), dy * (cropRect.height() / r.height()));
        } else {
            // The delta along an axis is dropped when no edge on that axis was grabbed.
            if (((GROW_LEFT_EDGE | GROW_RIGHT_EDGE) & edge) == 0) {
                dx = 0;
            }
            if (((GROW_TOP_EDGE | GROW_BOTTOM_EDGE) & edge) == 0) {
                dy = 0;
            }
            float xDelta = dx * (cropRect.width() / r.width());
            float yDelta = dy * (cropRect.height() / r.height());
            // growBy grows both sides, so a left or top drag flips the sign: dragging the left
            // edge 10px to the left (dx -10) widens the box.
            growBy((((edge & GROW_LEFT_EDGE) != 0) ? -1 : 1) * xDelta, (((edge & GROW_TOP_EDGE) != 0) ? -1 : 1) * yDelta);
        }
    }

    void moveBy(float dx, float dy) {
        Rect invalRect = new Rect(drawRect);
        cropRect.offset(dx, dy);
        // After the shift, the box is pushed back inside the image. Example: image 0..1000 and box
        // 950..1050 gives an offset of -50 on the right, so the box ends at 900..1000.
        cropRect.offset(Math.max(0, imageRect.left - cropRect.left), Math.max(0, imageRect.top - cropRect.top));
        cropRect.offset(Math.min(0, imageRect.right - cropRect.right), Math.min(0, imageRect.bottom - cropRect.bottom));
        drawRect = computeLayout();
        invalRect.union(drawRect);
        // invalRect is not used for the invalidate; the whole view is redrawn.
        viewContext.invalidate();
    }

    void growBy(float dx, float dy) {
        // With a fixed ratio, a horizontal change sets the vertical one; otherwise the vertical
        // change sets the horizontal one.
        if (maintainAspectRatio) {
            if (dx != 0) {
                dy = dx / initialAspectRatio;
            } else if (dy != 0) {
                dx = dy * initialAspectRatio;
            }
        }
        RectF r = new RectF(cropRect);
        // The box grows by dx on each side, so dx is capped at half the room left. Example: image
        // width 1000, box 900, dx 80 gives 900 + 160 > 1000, so dx becomes 50.
        if (dx > 0F && r.width() + 2 * dx > imageRect.width()) {
            dx = (imageRect.width() - r.width()) / 2F;
            if (maintainAspectRatio) {
                dy = dx / initialAspectRatio;
            }
        }
        if (dy > 0F && r.height() + 2 * dy > imageRect.height()) {
            dy = (imageRect.height() - r.height()) / 2F;
            if (maintainAspectRatio) {
                dx = dy * initialAspectRatio;
            }
        }
        r.inset(-dx, -dy);
        // Minimum box is 25 image units wide, and 25 / ratio high when the ratio is fixed.
        float widthCap = 25F;
        if (r.width() < widthCap) {
            r.inset(-(widthCap - r.width()) / 2F, 0F);
        }
        float heightCap = maintainAspectRatio ? (widthCap / initialAspectRatio) : widthCap;
        if (r.height() < heightCap) {
            r.inset(0F, -(heightCap - r.height()) / 2F);
        }
        // Growth or the minimum size may push the box past the image, so it is shifted back inside
        // on each axis.
        if (r.left < imageRect.left) {
            r.offset(imageRect.left - r.left, 0F);
        } else if (r.right > imageRect.right) {
            r.offset(-(r.right - imageRect.right), 0F);
        }
        if (r.top < imageRect.top) {
            r.offset(0F, imageRect.top - r.top);
        } else if (r.bottom > imageRect.bottom) {
            r.offset(0F, -(r.bottom - imageRect.bottom));
        }
        cropRect.set(r);
        drawRect = computeLayout();
        viewContext.invalidate();
    }

    /**
     * The crop box in the coordinates of an image scaled by the given factor (the sample size the
     * shown bitmap was decoded with).
     */
    public Rect getScaledCropRect(float scale) {
        // Each edge is cut to an int after scaling, not rounded.
        return new Rect((int) (cropRect.left * scale), (int) (cropRect.top * scale),
                (int) (cropRect.right * scale), (int) (cropRect.bottom * scale));
    }

    private Rect computeLayout() {
        RectF r = new RectF(cropRect.left, cropRect.top, cropRect.right, cropRect.bottom);
        matrix.mapRect(r);
        return new Rect(Math.round(r.left), Math.round(r.top), Math.round(r.right), Math.round(r.bottom));
    }

    /**
     * Only recomputes drawRect from the current matrix; it does not redraw the view.
     */
    public void invalidate() {
        drawRect = computeLayout();
    }
}
