/*
 * Rounds the corners of an ImageView by drawing it into an off-screen ARGB bitmap. Corner shapes
 * are then erased from that bitmap with a DST_OUT paint, and the result is copied to the real
 * canvas. The top corners are always rounded, and the bottom ones only after setBottomFlag(true).
 * Radii come from the styled attributes, or else from a 50 dp default. The bitmap is reused until
 * the view size changes and is recycled on detach.
 */
package com.zenroro.club.base.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zenroro.club.StyleableAttributes;

/**
 * 圆角图
 *
 */
public class RoundImageView extends ImageView {
	private Paint maskPaint; // 遮罩画笔
	private Paint bitmapPaint; // 位图画笔
	// 圆角大小
	private int radiusX = 50;
	private int radiusY = 50;
	
	private boolean bottomFlag;
	
	public RoundImageView(Context context) {
		super(context);
		initAttrs(context, null);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttrs(context, attrs);
	}

	public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttrs(context, attrs);
	}

    /**
     * 初始化各種屬性值。
     */
    @SuppressLint("Recycle")
	private void initAttrs(Context context, AttributeSet attrs) {
        if(attrs!=null){
        	TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttributes.RoundAngleImageView);
            // Indices 0 and 1 refer to entries of the StyleableAttributes.RoundAngleImageView
            // array. A missing attribute falls back to the unscaled 50 px.
            radiusX = typedArray.getDimensionPixelSize(0, radiusX);
            radiusY = typedArray.getDimensionPixelSize(1, radiusY);
            typedArray.recycle();
        } else {
        	float density = context.getResources().getDisplayMetrics().density;
        	// At density 3, the 50 default becomes 150 px per radius.
        	radiusX = (int)(radiusX * density);
            radiusY = (int)(radiusY * density);
        }
        // 初始化画笔
        maskPaint = new Paint();
        maskPaint.setColor(Color.WHITE);
        maskPaint.setAntiAlias(true);
        // With DST_OUT, wherever the mask paint is opaque the pixels already in the bitmap are
        // cleared, whatever the paint's colour.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT)); // 取下面交集
        
        bitmapPaint = new Paint();  
        bitmapPaint.setXfermode(null);
    }

    // 缓存位图
    private Bitmap cacheBitmap;
    
    @Override
    public void draw(Canvas canvas) {

        // 1.创建离屏buffer
        if(cacheBitmap==null || cacheBitmap.getWidth()!=getWidth() || cacheBitmap.getHeight()!=getHeight()) {
        	// A bitmap is allocated only on the first draw or after a size change, not on every
        	// frame.
        	cacheBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas cacheCanvas = new Canvas(cacheBitmap);
        // The reused bitmap still holds the previous frame, so it is cleared to transparent before
        // redrawing.
        cacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        // 2.自己的逻辑实现
        super.draw(cacheCanvas);

        // 3.特殊处理(挖圆角)
        drawTopLeftCorner(cacheCanvas);
        drawTopRightCorner(cacheCanvas);
        if(bottomFlag) {
        	drawBottomLeftCorner(cacheCanvas);
        	drawBottomRightCorner(cacheCanvas);
        }
        // The masked bitmap is copied with a plain paint, so the cut-out corners stay transparent
        // on screen.
        canvas.drawBitmap(cacheBitmap, 0, 0, bitmapPaint);
    }

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (cacheBitmap != null) {
			if(!cacheBitmap.isRecycled()){
				cacheBitmap.recycle();
			}
		}
		// Nulling the field makes the next draw after reattaching allocate a fresh bitmap.
		cacheBitmap = null;
	}
	
    /**
     * 将左上角角度裁切成圆角
     *
     */
    private void drawTopLeftCorner(Canvas canvas) {
    	Path path = new Path();
        path.moveTo(0, radiusY);
        path.lineTo(0, 0);
        path.lineTo(radiusX, 0);
        // The arc starts at the oval's top point (radiusX, 0), where the path already is, and
        // sweeps back to its left point. The closed shape is the corner square minus a quarter
        // ellipse; with radii of 150 it fills the 150×150 corner outside the curve.
        path.arcTo(new RectF(0, 0, radiusX * 2, radiusY * 2), -90, -90);
        path.close();
        canvas.drawPath(path, maskPaint);
    }

    /**
     * 将左下角角度裁切成圆角
     *
     */
    private void drawBottomLeftCorner(Canvas canvas) {
    	Path path = new Path();
        path.moveTo(0, getHeight() - radiusY);
        path.lineTo(0, getHeight());
        path.lineTo(radiusX, getHeight());
        // Sweeps from the oval's bottom point to its left point, enclosing the bottom-left corner
        // outside the curve.
        path.arcTo(new RectF(0, getHeight() - radiusY * 2, 0 + radiusX * 2,
                getHeight()), 90, 90);
        path.close();
        canvas.drawPath(path, maskPaint);
    }

    /**
     * 将右下角角度裁切成圆角
     *
     */
    private void drawBottomRightCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth() - radiusX, getHeight());
        path.lineTo(getWidth(), getHeight());
        path.lineTo(getWidth(), getHeight() - radiusY);
        // Starts at the oval's right point (width, height - radiusY), which matches the current
        // point, and sweeps clockwise to the bottom point.
        path.arcTo(new RectF(getWidth() - radiusX * 2, getHeight() - radiusY * 2,
                getWidth(), getHeight()), 0, 90);
        path.close();
        canvas.drawPath(path, maskPaint);
    }

    /**
     * 将右上角角度裁切成圆角
     *
     */
    private void drawTopRightCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth(), radiusY);
        path.lineTo(getWidth(), 0);
        
        path.lineTo(getWidth()-radiusX, 0);
        // Sweeps from the oval's top point (width - radiusX, 0) to its right point, closing the
        // top-right corner region.
        path.arcTo(new RectF(getWidth() - radiusX * 2, 0, getWidth(), 0 + radiusY * 2),
                -90, 90);
        path.close();
        canvas.drawPath(path, maskPaint);
    }
    
    /**
     * 是否是底部圓角
     * @param bottomFlag
     */
    public void setBottomFlag(boolean bottomFlag) {
		this.bottomFlag = bottomFlag;
		// Redraws so the change to the bottom corners shows at once.
		invalidate();
	}

}
