/*
 * Builds a set of RippleCircleView children centred in this layout and animates each from scale 1
 * to maxScale while fading from opaque to clear, repeating forever. Start delays of i times
 * duration/rippleCount stagger the circles so they expand in turn. Setup runs only from the
 * attribute constructors and only outside edit mode; otherwise animatorSet stays null and start
 * does nothing.
 */
package com.zenroro.club.like.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import com.zenroro.club.R;
import com.zenroro.club.StyleableAttributes;

import java.util.ArrayList;

public class RippleBackground extends RelativeLayout {

	 //波纹点扩散颜色
	private int rippleColor;
	//波纹线条宽度
    float strokeWidth;
    //波纹半径
	private float rippleRadius;
	//扩散持续时间
	private int duration;
	//波纹扩散数量
	private int rippleCount;
	//开启下一个波纹扩散等待时间
	private int delayStep;
	Paint paint;
	//扩大倍数
	private float maxScale;
	//波纹样式: 0:填充; 其他:描边
	private int style;
	private  boolean running = false;
	private AnimatorSet animatorSet;
	private ArrayList<Animator> animators;
	private ArrayList<RippleCircleView> rippleViews = new ArrayList<RippleCircleView>();
	private RelativeLayout.LayoutParams rippleParams;

	public RippleBackground(Context context) {
		super(context);
	}

	public RippleBackground(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
	}

	public RippleBackground(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs);
	}

	private void initAttributes(Context context, AttributeSet attrs) {
		if (!isInEditMode()) {
			if (attrs != null) {
				TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttributes.RippleBackground);
				rippleColor = a.getColor(0,getResources().getColor(R.color.rippelColor));
				strokeWidth = a.getDimension(1,getResources().getDimension(R.dimen.rippleStrokeWidth));
				rippleRadius = a.getDimension(2,getResources().getDimension(R.dimen.rippleRadius));
				duration = a.getInt(3,3000);
				rippleCount = a.getInt(4, 6);
				maxScale = a.getFloat(5, 6.0f);
				style = a.getInt(6, 0);
				a.recycle();
			} else {
				// Attribute constructors called with null attrs fail here rather than using
				// defaults.
				throw new IllegalArgumentException(
						"Attributes should be provided to this view,");
			}

			// With the defaults, 3000 ms over 6 ripples gives a 500 ms step, so ripple 3 starts
			// after 1500 ms.
			delayStep = duration / rippleCount;

			paint = new Paint();
			paint.setAntiAlias(true);
			if (style == 0) {
				// Fill style zeroes the stroke width, so it adds nothing to the circle size below.
				strokeWidth = 0;
				paint.setStyle(Paint.Style.FILL);
			} else {
				// 线宽
				paint.setStyle(Paint.Style.STROKE);
			}
			paint.setColor(rippleColor);

			//波纹扩散的半径
			rippleParams = new RelativeLayout.LayoutParams(
					(int) (2 * (rippleRadius + strokeWidth)),
					(int) (2 * (rippleRadius + strokeWidth)));
			// Each circle view is 2 × (radius + stroke) square, e.g. 128 px for radius 60 and
			// stroke 4, and all of them share this one params object.
			rippleParams.addRule(CENTER_IN_PARENT, TRUE);

			animatorSet = new AnimatorSet();
			animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());

			animators = new ArrayList<Animator>();

			for (int i = 0; i < rippleCount; i++) {
				RippleCircleView rippleView = new RippleCircleView(this,getContext());
				addView(rippleView, rippleParams);
				rippleViews.add(rippleView);

				// ObjectAnimator resolves "ScaleX", "ScaleY" and "Alpha" to the view's setScaleX,
				// setScaleY and setAlpha; each ripple gets three animators with the same delay and
				// duration.
				final ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(rippleView, "ScaleX", 1.0f, maxScale);
				scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
				scaleXAnimator.setRepeatMode(ObjectAnimator.RESTART);
				scaleXAnimator.setStartDelay(i*delayStep);
				scaleXAnimator.setDuration(duration);
				animators.add(scaleXAnimator);

				final ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(rippleView, "ScaleY", 1.0f, maxScale);
				scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
				scaleYAnimator.setRepeatMode(ObjectAnimator.RESTART);
				scaleYAnimator.setStartDelay(i*delayStep);
				scaleYAnimator.setDuration(duration);
				animators.add(scaleYAnimator);

				final ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(rippleView, "Alpha", 1.0f, 0f);
				alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
				alphaAnimator.setRepeatMode(ObjectAnimator.RESTART);
				alphaAnimator.setStartDelay(i*delayStep);
				alphaAnimator.setDuration(duration);
				animators.add(alphaAnimator);
			}

			// playTogether starts all animators at once; only their individual start delays create
			// the stagger.
			animatorSet.playTogether(animators);
		}

	}

	public void start(){
		// Circles are made visible before the set starts; the running flag keeps repeated calls
		// from restarting it.
		if(!isRunning() && animatorSet != null){
			for (RippleCircleView rippleView : rippleViews) {
				rippleView.setVisibility(VISIBLE);
			}
			animatorSet.start();
			running = true;
		}
	}
	
	public void stop(){
		if(isRunning()){
			// end() stops the set; the circles are not hidden here.
			animatorSet.end();
			running = false ;
		}
	}
	
	public boolean isRunning(){
		return running ;
	}
}
