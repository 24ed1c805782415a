package com.zenroro.club.my.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The clip frame drawn over ClipZoomImageView: the area outside the box is dimmed and the box gets a
 * white border. The box spans the width less the horizontal padding on each side; its height follows
 * the width:height proportion (10:7 until setProportion is called), centred vertically, the same box
 * that ClipZoomImageView.getClippedBitmap cuts out.
 */
public class ClipImageBorderView extends View {
    private int horizontalPadding;
    private int verticalPadding;
    private int widthRatio = 10;
    private int heightRatio = 7;
    private final int borderWidth;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ClipImageBorderView(Context context) {
        this(context, null);
    }

    public ClipImageBorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderWidth = Math.max(1, (int) (context.getResources().getDisplayMetrics().density));
    }

    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
        invalidate();
    }

    public void setVerticalPadding(int verticalPadding) {
        this.verticalPadding = verticalPadding;
        invalidate();
    }

    public void setProportion(int width, int height) {
        if (width > 0 && height > 0) {
            widthRatio = width;
            heightRatio = height;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        int boxWidth = w - 2 * horizontalPadding;
        int boxHeight = boxWidth * heightRatio / widthRatio;
        verticalPadding = (h - boxHeight) / 2;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#aa000000"));
        canvas.drawRect(0, 0, horizontalPadding, h, paint);
        canvas.drawRect(w - horizontalPadding, 0, w, h, paint);
        canvas.drawRect(horizontalPadding, 0, w - horizontalPadding, verticalPadding, paint);
        canvas.drawRect(horizontalPadding, h - verticalPadding, w - horizontalPadding, h, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(borderWidth);
        canvas.drawRect(horizontalPadding, verticalPadding, w - horizontalPadding, h - verticalPadding, paint);
    }
}
