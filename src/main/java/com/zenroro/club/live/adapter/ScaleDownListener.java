/*
 * Copies each value of the animation it listens to onto the view's horizontal scale, so a vertical
 * scale animation shrinks the view evenly on both axes.
 */
package com.zenroro.club.live.adapter;

import android.animation.ValueAnimator;
import android.view.View;

class ScaleDownListener implements ValueAnimator.AnimatorUpdateListener{
	final GiftAdapter adapter;
	final View view;
	
	ScaleDownListener(GiftAdapter adapter, View view) {
		super();
		this.adapter = adapter;
		this.view = view;
	}

	@Override
    public void onAnimationUpdate(ValueAnimator valueAnimator){
        float value = ((Float) (valueAnimator.getAnimatedValue())).floatValue();
        view.setScaleX(value);
    }
}
