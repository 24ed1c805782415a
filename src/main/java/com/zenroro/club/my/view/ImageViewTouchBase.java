/*
 * Shows a RotateBitmap through an image matrix that is the product of two matrices. The base
 * matrix fits the rotated bitmap into the view and is recomputed on each layout. The supplementary
 * matrix holds the user's zoom and pan, and zoom, pan and recentring all change it. Each change
 * ends with setImageMatrix(getImageViewMatrix()), and most zoom paths then call center() to close
 * gaps. A bitmap set before the view has a size is held in onLayoutRunnable and applied on the
 * next layout. A displaced bitmap goes to the BitmapCallback.
 */
package com.zenroro.club.my.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.ImageView;

/**
 * ImageView showing a RotateBitmap fitted to the view (base matrix) times the user's zoom and pan
 * (supplementary matrix), as the crop screen's image view needs. Bitmaps replaced here go to the
 * recycler, when one is set.
 */
public abstract class ImageViewTouchBase extends ImageView {
    /**
     * Factor of one zoomIn/zoomOut step.
     */
    private static final float SCALE_RATE = 1.25F;
    protected Matrix baseMatrix = new Matrix();
    protected Matrix suppMatrix = new Matrix();
    private final Matrix displayMatrix = new Matrix();
    /**
     * Scratch array reused by getValue on every call.
     */
    private final float[] matrixValues = new float[9];
    protected final RotateBitmap bitmapDisplayed = new RotateBitmap(null, 0);
    /**
     * View size in pixels from the last layout; -1 until the first layout. calculateMaxZoom
     * divides by these values.
     */
    int thisWidth = -1;
    int thisHeight = -1;
    float maxZoom;
    /**
     * A single deferred bitmap set; a later deferral replaces an earlier one.
     */
    private Runnable onLayoutRunnable;
    public Handler handler = new Handler(Looper.getMainLooper());
    private BitmapCallback recycler;

    public ImageViewTouchBase(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setRecycler(BitmapCallback recycler) {
        this.recycler = recycler;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        thisWidth = right - left;
        thisHeight = bottom - top;
        Runnable r = onLayoutRunnable;
        if (r != null) {
            // Cleared before running, so a deferral set by the runnable itself is kept.
            onLayoutRunnable = null;
            r.run();
        }
        if (bitmapDisplayed.getBitmap() != null) {
            // The fit is redone for the new size, while the user's zoom and pan in suppMatrix are
            // kept.
            getProperBaseMatrix(bitmapDisplayed, baseMatrix, true);
            setImageMatrix(getImageViewMatrix());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            event.startTracking();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back released after a tracked press undoes any zoom above 1 and is consumed; otherwise
        // it is handled as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.isTracking() && !event.isCanceled() && getScale() > 1.0f) {
            zoomTo(1.0f);
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        setImageBitmap(bitmap, 0);
    }

    private void setImageBitmap(Bitmap bitmap, int rotation) {
        super.setImageBitmap(bitmap);
        Drawable d = getDrawable();
        if (d != null) {
            d.setDither(true);
        }
        Bitmap old = bitmapDisplayed.getBitmap();
        bitmapDisplayed.setBitmap(bitmap);
        bitmapDisplayed.setRotation(rotation);
        // The old bitmap goes to the recycler only when it is really replaced and a recycler is
        // set.
        if (old != null && old != bitmap && recycler != null) {
            recycler.onBitmapLoaded(old);
        }
    }

    public void clear() {
        setImageBitmapResetBase(null, true);
    }

    public void setImageBitmapResetBase(Bitmap bitmap, boolean resetSupp) {
        setImageRotateBitmapResetBase(new RotateBitmap(bitmap, 0), resetSupp);
    }

    public void setImageRotateBitmapResetBase(final RotateBitmap bitmap, final boolean resetSupp) {
        // Before the view has a width the fit cannot be computed, so the call is repeated from
        // onLayout.
        if (getWidth() <= 0) {
            onLayoutRunnable = new Runnable() {
                public void run() {
                    setImageRotateBitmapResetBase(bitmap, resetSupp);
                }
            };
            return;
        }
        if (bitmap.getBitmap() != null) {
            getProperBaseMatrix(bitmap, baseMatrix, true);
            setImageBitmap(bitmap.getBitmap(), bitmap.getRotation());
        } else {
            baseMatrix.reset();
            setImageBitmap(null);
        }
        // With resetSupp false, the previous zoom and pan are applied to the new bitmap.
        if (resetSupp) {
            suppMatrix.reset();
        }
        setImageMatrix(getImageViewMatrix());
        // Null bitmap gives 1.
        maxZoom = calculateMaxZoom();
    }

    public void center() {
        center(true, true);
    }

    /**
     * On each axis: if the image is smaller than the view it is centred, otherwise an edge gap is
     * closed. Example: view height 1000 and image 600 high at top 50 gives deltaY = 200 - 50 =
     * 150. With the image spanning 100..1300, deltaY is -100. Goes through postTranslate so
     * subclasses follow the shift.
     */
    protected void center(boolean horizontal, boolean vertical) {
        Bitmap bitmap = bitmapDisplayed.getBitmap();
        if (bitmap == null) {
            return;
        }
        Matrix m = getImageViewMatrix();
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        m.mapRect(rect);
        float deltaX = 0, deltaY = 0;
        if (vertical) {
            int viewHeight = getHeight();
            if (rect.height() < viewHeight) {
                deltaY = (viewHeight - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                deltaY = -rect.top;
            } else if (rect.bottom < viewHeight) {
                deltaY = getHeight() - rect.bottom;
            }
        }
        if (horizontal) {
            int viewWidth = getWidth();
            if (rect.width() < viewWidth) {
                deltaX = (viewWidth - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                deltaX = -rect.left;
            } else if (rect.right < viewWidth) {
                deltaX = viewWidth - rect.right;
            }
        }
        postTranslate(deltaX, deltaY);
        setImageMatrix(getImageViewMatrix());
    }

    protected float getValue(Matrix matrix, int whichValue) {
        matrix.getValues(matrixValues);
        return matrixValues[whichValue];
    }

    /**
     * MSCALE_X only. For suppMatrix this is the user zoom, where 1 means unzoomed.
     */
    protected float getScale(Matrix matrix) {
        return getValue(matrix, Matrix.MSCALE_X);
    }

    public float getScale() {
        return getScale(suppMatrix);
    }

    /**
     * Fits the bitmap into the view, at most 3x enlarged, centred.
     */
    protected void getProperBaseMatrix(RotateBitmap bitmap, Matrix matrix, boolean includeRotation) {
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        float w = bitmap.getRotatedWidth();
        float h = bitmap.getRotatedHeight();
        matrix.reset();
        float widthScale = Math.min(viewWidth / w, 3.0f);
        float heightScale = Math.min(viewHeight / h, 3.0f);
        float scale = Math.min(widthScale, heightScale);
        // Without rotation, the scale still uses the rotated width and height.
        if (includeRotation) {
            matrix.postConcat(bitmap.createMatrix());
        }
        matrix.postScale(scale, scale);
        matrix.postTranslate((viewWidth - w * scale) / 2F, (viewHeight - h * scale) / 2F);
    }

    /**
     * Returns the same instance on every call, so the result must be used before the next call.
     */
    protected Matrix getImageViewMatrix() {
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(suppMatrix);
        return displayMatrix;
    }

    /**
     * A new matrix each time, safe to keep; CropImageView gives it to the crop boxes.
     */
    public Matrix getUnrotatedMatrix() {
        Matrix unrotated = new Matrix();
        getProperBaseMatrix(bitmapDisplayed, unrotated, false);
        unrotated.postConcat(suppMatrix);
        return unrotated;
    }

    protected float calculateMaxZoom() {
        if (bitmapDisplayed.getBitmap() == null) {
            return 1F;
        }
        // Example: rotated bitmap 4000x3000 in a 1000x1500 view gives fw 4 and fh 2, so the max
        // zoom is 16.
        float fw = (float) bitmapDisplayed.getRotatedWidth() / (float) thisWidth;
        float fh = (float) bitmapDisplayed.getRotatedHeight() / (float) thisHeight;
        return Math.max(fw, fh) * 4;
    }

    public void zoomTo(float scale, float centerX, float centerY) {
        // Only the upper bound is applied here. The target is turned into a factor on the current
        // scale: from 2 to 3, the post-scale is 1.5 about (centerX, centerY).
        if (scale > maxZoom) {
            scale = maxZoom;
        }
        float oldScale = getScale();
        float deltaScale = scale / oldScale;
        suppMatrix.postScale(deltaScale, deltaScale, centerX, centerY);
        setImageMatrix(getImageViewMatrix());
        center(true, true);
    }

    protected void zoomTo(final float scale, final float centerX, final float centerY, final float durationMs) {
        // The start time, start scale and per-ms increment are handed to ScrollRunnable on the
        // main-looper handler.
        final float incrementPerMs = (scale - getScale()) / durationMs;
        final float oldScale = getScale();
        final long startTime = System.currentTimeMillis();
        handler.post(new ScrollRunnable(this, durationMs, startTime, oldScale, incrementPerMs, centerX, centerY));
    }

    protected void zoomTo(float scale) {
        zoomTo(scale, getWidth() / 2f, getHeight() / 2f);
    }

    protected void zoomIn() {
        zoomIn(SCALE_RATE);
    }

    protected void zoomOut() {
        zoomOut(SCALE_RATE);
    }

    protected void zoomIn(float rate) {
        // No-op at or above maxZoom; a single step starting just below it can go past maxZoom.
        if (getScale() >= maxZoom || bitmapDisplayed.getBitmap() == null) {
            return;
        }
        suppMatrix.postScale(rate, rate, getWidth() / 2f, getHeight() / 2f);
        setImageMatrix(getImageViewMatrix());
    }

    protected void zoomOut(float rate) {
        if (bitmapDisplayed.getBitmap() == null) {
            return;
        }
        // Tried on a copy first. Example: scale 1.1 / 1.25 = 0.88 < 1, so suppMatrix is reset to
        // plain scale 1, which also drops the pan.
        Matrix tmp = new Matrix(suppMatrix);
        tmp.postScale(1F / rate, 1F / rate, getWidth() / 2f, getHeight() / 2f);
        if (getScale(tmp) < 1F) {
            suppMatrix.setScale(1F, 1F, getWidth() / 2f, getHeight() / 2f);
        } else {
            suppMatrix.postScale(1F / rate, 1F / rate, getWidth() / 2f, getHeight() / 2f);
        }
        setImageMatrix(getImageViewMatrix());
        center(true, true);
    }

    /**
     * Changes suppMatrix only; callers such as panBy and center then apply the image matrix.
     */
    protected void postTranslate(float dx, float dy) {
        suppMatrix.postTranslate(dx, dy);
    }

    protected void panBy(float dx, float dy) {
        postTranslate(dx, dy);
        setImageMatrix(getImageViewMatrix());
    }
}
