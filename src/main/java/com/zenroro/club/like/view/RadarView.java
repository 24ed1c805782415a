/*
 * Draws three evenly spaced rings and a gradient-filled disc whose transform comes from matrix.
 * The rotation is driven through a handler on the main looper: start posts rotateTask to it, and
 * stop clears it. Attaching the view to a window starts the sweep, and detaching stops it. The
 * size is cached in onSizeChanged so that onDraw can read it from fields.
 */
package com.zenroro.club.like.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/**
 * Radar of the empty like tab: rings around the centre and a sweep that RadarRotateTask turns every
 * 30 ms while the view is attached (start/stop also control it).
 */
public class RadarView extends View {
    int angle;
    Matrix matrix = new Matrix();
    int viewWidth;
    int viewHeight;
    /**
     * Bound to the main looper, so rotateTask runs on the UI thread even when start is called from
     * somewhere else.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    Runnable rotateTask = new RadarRotateTask(this);
    /**
     * Set only by start and cleared only by stop; without it, a second start would queue a second
     * copy of rotateTask.
     */
    private boolean running;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint sweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2);
        ringPaint.setColor(Color.parseColor("#55FF6F8F"));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // The gradient is centred on the view, so it is rebuilt on every size change; until the
        // first size pass, sweepPaint has no shader.
        sweepPaint.setShader(new SweepGradient(w / 2f, h / 2f, Color.TRANSPARENT, Color.parseColor("#88FF6F8F")));
    }

    public void start() {
        if (!running) {
            running = true;
            handler.post(rotateTask);
        }
    }

    public void stop() {
        running = false;
        // Removing the pending callbacks is what halts the sweep; clearing running alone would
        // leave an already posted task in the queue.
        handler.removeCallbacks(rotateTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = viewWidth / 2f;
        float cy = viewHeight / 2f;
        // The radius fits the shorter side: a 300 by 200 view gives 100, with rings at about 33.3,
        // 66.7 and 100.
        float radius = Math.min(viewWidth, viewHeight) / 2f;
        for (int i = 1; i <= 3; i++) {
            canvas.drawCircle(cx, cy, radius * i / 3f, ringPaint);
        }
        // save and restore apply the matrix only to the sweep disc, so the rings stay still.
        canvas.save();
        canvas.concat(matrix);
        canvas.drawCircle(cx, cy, radius, sweepPaint);
        canvas.restore();
    }
}
