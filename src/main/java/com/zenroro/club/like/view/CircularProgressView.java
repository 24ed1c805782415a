/*
 * Draws an indeterminate spinner arc: one animator turns the whole arc around the circle while a
 * second grows and shrinks its length, and each frame blends the stroke color between two entries
 * of a color array. Border width, durations, minimum sweep and the color array come from styled
 * attributes, with resource defaults. The animators write angles through Property objects whose
 * setters invalidate, and draw turns those angles into an arc start and length. The animation runs
 * while the view is attached and visible and is cancelled otherwise; advanceColors flips the sweep
 * direction and moves on to the next color pair and base angle.
 */
package com.zenroro.club.like.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.zenroro.club.R;
import com.zenroro.club.StyleableAttributes;

@SuppressLint("NewApi")
public class CircularProgressView extends View {
	private static final Interpolator linearInterpolator = new LinearInterpolator();
	private static final Interpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();

	private final RectF arcBounds = new RectF();
	private ObjectAnimator angleAnimator;
	private ObjectAnimator sweepAnimator;
	private boolean sweepForward = true;
	private boolean animating;

	private float currentSweepAngle;
	private float currentGlobalAngle;
	private float borderWidth;

	private float baseAngle;
	private Paint paint;
	private int[] colors;
	private int startColorIndex;
	private int endColorIndex;

	private Property<CircularProgressView, Float> angleProperty = new CircularAngleProperty(
			this, Float.class, "angle");

	private Property<CircularProgressView, Float> arcProperty = new SweepAngleProperty(
			this, Float.class, "arc");

	private int angleAnimationDuration;
	private int miniSweepAngle;
	private int sweepAnimationDuration;

	/**
	 * Create a default CircularProgressView by supplying only the context. The
	 * default values for border width, durations and colors are taken from
	 * the resources.
	 */
	public CircularProgressView(Context context) {
		this(context, null);
	}

	public CircularProgressView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircularProgressView(Context context, AttributeSet attrs,
			int defStyle) {
		// Attributes are read by position in StyleableAttributes.CircularProgressView: 0 border
		// width, 1 colors array, 2 sweep duration, 3 angle duration, 4 minimum sweep angle; each
		// falls back to a resource default.
		super(context, attrs, defStyle);
		/*
		 * If no attrs are defined for the circular view the default values
		 * from the resources are used.
		 */
		TypedArray rtf = context.obtainStyledAttributes(attrs,
				StyleableAttributes.CircularProgressView, defStyle, 0);

		/*
		 * border width
		 */
		this.borderWidth = rtf.getDimension(
				0,
				getResources().getDimension(
						R.dimen.circular_default_border_width));
		/*
		 * angleAnimationDuration
		 */
		this.angleAnimationDuration = rtf.getInt(
				3,
				getResources().getInteger(
						R.integer.circular_default_angleAnimationDurationMillis));
		/*
		 * sweepAnimationDuration
		 */
		this.sweepAnimationDuration = rtf.getInt(
				2,
				getResources().getInteger(
						R.integer.circular_default_sweepAnimationDuration));
		/*
		 * miniSweepAngle
		 */
		this.miniSweepAngle = rtf.getInt(
				4, getResources()
						.getInteger(R.integer.circular_default_miniSweepAngle));
		/*
		 * colors resource
		 */
		int colorsId = rtf.getResourceId(1,R.array.circular_default_color_sequence);
		
		/*
		 * colors for edit mode
		 */
		if(isInEditMode()){
			// In the layout editor, four copies of one color resource replace the configured
			// array.
			colors = new int[4];
			colors[0] = getResources().getColor(R.color.circular_yellow);
			colors[1] = getResources().getColor(R.color.circular_yellow);
			colors[2] = getResources().getColor(R.color.circular_yellow);
			colors[3] = getResources().getColor(R.color.circular_yellow);
		}else{
			colors = getResources().getIntArray(colorsId);
		}
		
		
		
		rtf.recycle();

		/**
		 * Initialize the values for the circular arc sweep
		 */
		startColorIndex = 0;
		endColorIndex = 1;

		this.paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(borderWidth);
		paint.setColor(colors[startColorIndex]);

		// Animators are built last because their durations and end values come from the fields
		// read above.
		initAnimators();
	}

	/**
	 * Starts the animation when the view becomes visible and stops it
	 * otherwise.
	 */
	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);

		if (visibility == View.VISIBLE) {
			start();
		} else {
			stop();
		}
	}

	/**
	 * Starts the animation when the view is attached to a window.
	 * 
	 * @see #onDetachedFromWindow()
	 */
	@Override
	protected void onAttachedToWindow() {
		this.start();
		super.onAttachedToWindow();
	}

	/**
	 * Stops the animation when the view is detached from a window.
	 * 
	 * @see #onAttachedToWindow()
	 */
	@Override
	protected void onDetachedFromWindow() {
		this.stop();
		super.onDetachedFromWindow();
	}

	/**
	 * Start the progress bar's animation.
	 */
	public void start() {
		// The animating flag turns repeated start calls into no-ops instead of restarting the
		// animators.
		if (!isAnimating()) {
			animating = true;
			angleAnimator.start();
			sweepAnimator.start();
			invalidate();
		}
	}

	/**
	 * Stop the progress bar's animation.
	 */
	public void stop() {
		if (isAnimating()) {
			animating = false;
			angleAnimator.cancel();
			sweepAnimator.cancel();
			invalidate();
		}
	}

	/**
	 * @return true if the animation is running.
	 */
	private boolean isAnimating() {
		return animating;
	}

	/**
	 * Change the coordinates of the bounds as a result of the window change or
	 * view change.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// Insets the arc by half the stroke plus half a pixel so the round stroke stays inside the
		// view; for w = 100 and borderWidth = 8 the arc spans 4.5 to 95.5.
		arcBounds.left = borderWidth / 2f + .5f;
		arcBounds.right = w - borderWidth / 2f - .5f;
		arcBounds.top = borderWidth / 2f + .5f;
		arcBounds.bottom = h - borderWidth / 2f - .5f;
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);

		// While growing, the arc starts at the rotation angle and its length is the animated sweep
		// plus the minimum. While shrinking, the start moves forward by the sweep and the length
		// is what remains. With miniSweepAngle 20 and sweep 160, both phases draw 180 degrees, but
		// the shrinking arc starts 160 degrees further on.
		float startAngle = currentGlobalAngle - baseAngle;
		float sweepAngle = currentSweepAngle;

		if (sweepForward) {
			// The color fraction is the sweep divided by its full range; with miniSweepAngle 20
			// the range is 320, so sweep 160 gives an even blend of the two colors.
			paint.setColor(interpolateColor(colors[startColorIndex],
					colors[endColorIndex], currentSweepAngle
							/ (360 - miniSweepAngle * 2)));
			sweepAngle += miniSweepAngle;
		} else {
			startAngle += sweepAngle;
			sweepAngle = 360 - sweepAngle - miniSweepAngle;
		}

		canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
	}

	private static int interpolateColor(int c0, int c1, float p) {
		// Blends the RGB channels linearly and forces full opacity, dropping the input alpha; for
		// c0 red 255, c1 red 0 and p = 0.5, the red channel truncates to 127.
		int r0 = (c0 & 0xff0000) >> 16;
		int g0 = (c0 & 0xff00) >> 8;
		int b0 = c0 & 0xff;
		int r1 = (c1 & 0xff0000) >> 16;
		int g1 = (c1 & 0xff00) >> 8;
		int b1 = c1 & 0xff;

		int r = (int) (r0 * (1f - p) + r1 * p);
		int g = (int) (g0 * (1f - p) + g1 * p);
		int b = (int) (b0 * (1f - p) + b1 * p);
		return Color.argb(255, r, g, b);
	}

	final void advanceColors() {
		sweepForward = !sweepForward;
		if (sweepForward) {
			// Each time the sweep turns forward again, both indices step by one modulo the array
			// length, so with four colors 3,0 becomes 0,1. The base angle advances by twice the
			// minimum sweep: 40 degrees for a minimum of 20.
			startColorIndex = ++startColorIndex % colors.length;
			endColorIndex = ++endColorIndex % colors.length;

			baseAngle = (baseAngle + miniSweepAngle * 2) % 360;
		}
	}

	/**
	 * The rotation animator runs linearly to 360, repeating forever. The sweep animator runs to
	 * 360 minus twice the minimum sweep, easing in and out, and restarts on each repeat. With a
	 * single target value, ObjectAnimator takes the start from the property's current value.
	 */
	@SuppressLint("NewApi")
	private void initAnimators() {
		/*
		 * Rotate around circle.
		 */
		angleAnimator = ObjectAnimator.ofFloat(this, angleProperty, 360);

		angleAnimator.setInterpolator(linearInterpolator);

		angleAnimator.setDuration(angleAnimationDuration);
		angleAnimator.setRepeatMode(ValueAnimator.RESTART);
		angleAnimator.setRepeatCount(ValueAnimator.INFINITE);

		/*
		 * Sweeps the circle back and forth.
		 */
		sweepAnimator = ObjectAnimator
				.ofFloat(this, arcProperty, 360 - 2 * miniSweepAngle);

		sweepAnimator.setInterpolator(accelerateDecelerateInterpolator);

		sweepAnimator.setDuration(sweepAnimationDuration);
		sweepAnimator.setRepeatMode(ValueAnimator.RESTART);
		sweepAnimator.setRepeatCount(ValueAnimator.INFINITE);

		sweepAnimator.addListener(new SweepAnimatorListener(this));
	}

	/**
	 * Setters invalidate, so every animator frame triggers a redraw.
	 */
	@SuppressWarnings("unused")
	public void setCurrentGlobalAngle(float currentGlobalAngle) {
		this.currentGlobalAngle = currentGlobalAngle;
		this.invalidate();
	}

	@SuppressWarnings("unused")
	public float getCurrentGlobalAngle() {
		return this.currentGlobalAngle;
	}

	@SuppressWarnings("unused")
	public void setCurrentSweepAngle(float currentSweepAngle) {
		this.currentSweepAngle = currentSweepAngle;
		this.invalidate();
	}

	@SuppressWarnings("unused")
	public float getCurrentSweepAngle() {
		return this.currentSweepAngle;
	}
}
