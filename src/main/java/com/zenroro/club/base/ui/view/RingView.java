/*
 * Draws three concentric stroked rings: a white inner disc, a fixed coloured ring, and an outer
 * coloured ring that grows from midRadius toward maxRadius while fading out, then starts again.
 * All sizes come from the view's width on the first draw. advance steps the radius and alpha but
 * does not redraw. start and stop post refreshTask to the handler or remove it from the handler,
 * guarded by the running flag.
 */
package com.zenroro.club.base.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.zenroro.club.R;

public class RingView extends View  {

	private final Paint paint;
	private final Context context;
	//画笔不透明度
	private  int alpha;
	private int center;
	//小圆圈宽带
	private int ringWidth;
	//中圆圈半径
	private int midRadius;
	//大圆圈半径
	private int maxRadius;
	//当前半径
	private int currentRadius;
	/**
	 * Sizes are computed once inside onDraw because the width is known only after layout, and
	 * later size changes are not picked up.
	 */
	private boolean sizeInitialized;
	
	int duration = 150;
	//增长速度
	private int step= 2;
	
	
	public RingView(Context context,AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		refreshTask = new RingRefreshRunnable(this);
	}
	
	public RingView(Context context) {
		this(context,null);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	@Override
		protected void onDraw(Canvas canvas) {

		if (!sizeInitialized) {
			// A 200 px wide view gives center 100, ringWidth 20, midRadius 40, maxRadius 100 and
			// step 10.
			center = getWidth()/2;  
			ringWidth = center/5;
			midRadius = (center/5)*2;
			maxRadius = center;
			currentRadius = midRadius;
			sizeInitialized = true;
			step = center/10;
		}
		
		// A stroke is centred on its radius, so each circle's radius is the inner edge plus half
		// its stroke. With the sizes above and currentRadius 60, the rings cover 0–20, 20–40 and
		// 40–60 px.
		int dWidth = ringWidth;
		int mWidth = midRadius - ringWidth;
		int maWidth = currentRadius - midRadius;
		paint.setColor(context.getResources().getColor(R.color.white));
		paint.setStrokeWidth(dWidth);
		paint.setAlpha(255);
		canvas.drawCircle(center, center, dWidth/2, paint);
		
		paint.setColor(context.getResources().getColor(R.color.rag_color));
		paint.setStrokeWidth(mWidth);
		paint.setAlpha(255);
		canvas.drawCircle(center, center, mWidth/2+dWidth, paint);
		
		paint.setColor(context.getResources().getColor(R.color.rag_color));
		paint.setStrokeWidth(maWidth);
		paint.setAlpha(alpha);
		canvas.drawCircle(center, center, dWidth+mWidth+maWidth/2, paint);
		
		super.onDraw(canvas);
	}
	
	/**
	 * 改变半径，增大透明度（颜色变浅）
	 */
	final void advance() {
		
		// With the example sizes the radius goes 40, 50 … 90 and then wraps back to 40 on reaching
		// 100. A view narrower than 10 px gets a step of 0, so the radius never changes.
		currentRadius +=step; //当前半径增大
		//如果当前半径大于最大半径，当前半径的大小又回到中间大小
		if (currentRadius >= maxRadius) {
			currentRadius = midRadius;
		}
		
		// 改变透明度
        if(maxRadius==midRadius){
        	alpha = 255;
        }else{
        	// Alpha falls linearly from 255 at midRadius: at 70 with the sizes above, 255 -
        	// 255*30/60 = 255 - 127 = 128 in integer arithmetic.
        	alpha = 255- 255*(currentRadius-midRadius)/(maxRadius-midRadius);  
        }
    
	}
	
	
	boolean running = false;
	Handler handler = new RingHandler(this);
	RingRefreshRunnable refreshTask;
			
	public void start() {
		// The running flag keeps repeated start calls from posting the task more than once, and
		// removeCallbacks clears any pending copy first.
		if (!running) {
			running = true;
			handler.removeCallbacks(refreshTask);
			handler.post(refreshTask);
		}
	}
	
	public void stop() {
		if (running) {
			handler.removeCallbacks(refreshTask);
			running = false;
		}
	}
}
