/*
 * Draws three concentric white bands around the view's horizontal center: an inner disk, a middle
 * ring, and an outer ring whose width and opacity follow ringRadius. Geometry is computed once, on
 * the first draw, from the view width, which is used for both x and y. start posts the ticker to
 * the handler once; advance grows the outer ring and fades it.
 */
package com.zenroro.club.like.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.zenroro.club.R;

public class RingView extends View {
	private final Paint paint;
	private final Context context;
	RingRefreshTask ticker;
	private int maxRadius;  
	private int minRadius;
	private int midRadius;
	private int ringRadius;
	private int ringAlpha;
	int spacing = 150;
	private int center;
	private int step = 2;
	private boolean initialized;
	protected boolean running = false;
	Handler handler = new RingHandler(this);

	public RingView(Context context) {
		this(context, null);
	}

	public RingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.paint = new Paint();
		paint.setAntiAlias(true);
		//空心
		paint.setStyle(Paint.Style.STROKE);
		ticker = new RingRefreshTask(this);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (!initialized) {
			center = getWidth() / 2;
			// With width 200: center 100, minRadius 30, midRadius 50, maxRadius 100 and step 10.
			minRadius = 10 + center / 5;
			midRadius = 10 + center / 5 * 2;
			maxRadius = center;
			ringRadius = midRadius;
			initialized = true;
			step = center / 10;
		}

		int minWidth = minRadius;
		int midWidth = midRadius - minRadius;
		int maxWidth = ringRadius - midRadius;

		// paint min circle
		paint.setColor(this.context.getResources().getColor(R.color.white));
		paint.setStrokeWidth(minWidth);
		paint.setAlpha(255);
		// A stroke as wide as minRadius, centred on half of it, fills a disk out to minRadius.
		canvas.drawCircle(center, center, minWidth / 2, paint);

		// paint middle circle
		paint.setColor(this.context.getResources().getColor(R.color.white));
		paint.setStrokeWidth(midWidth);
		paint.setAlpha(255);
		canvas.drawCircle(center, center, minWidth + midWidth / 2, paint);

		// paint max circle with alpha
		paint.setColor(this.context.getResources().getColor(R.color.white));
		paint.setStrokeWidth(maxWidth);
		paint.setAlpha(ringAlpha);
		canvas.drawCircle(center, center, minWidth + midWidth + maxWidth / 2,
				paint);
		super.onDraw(canvas);
	}

	final void advance() {
		ringRadius += step;
		// The ring resets to midRadius on reaching maxRadius. Alpha falls linearly from 255, e.g.
		// radius 75 between 50 and 100 gives 255 - 127 = 128. The equality check avoids dividing
		// by zero.
		if (ringRadius >= maxRadius) {
			ringRadius = midRadius;
		}
		if (maxRadius == midRadius) {
			ringAlpha = 255;
		} else {
			ringAlpha = 255 - (255 * (ringRadius - midRadius) / (maxRadius - midRadius));
		}
	}

	public void start() {
		if (!running) {
			running = true;
			handler.removeCallbacks(ticker);
			handler.post(ticker);
		}
	}

	public void stop() {
		if (running) {
			handler.removeCallbacks(ticker);
			running = false;
		}
	}
}
