/*
 * Factory-built adapter that binds one LiveActivity and one int to a ValueAnimator listener, so
 * updateTopLeftWidth gets that same int on every frame together with the animator.
 */
package com.zenroro.club.live.activity;

import android.animation.ValueAnimator;

/**
 * Passes the stored int and the animator to updateTopLeftWidth on every animation frame.
 */
final class ValueAnimatorUpdateListener
		implements  ValueAnimator.AnimatorUpdateListener {

	private final LiveActivity activity;
	/**
	 * Fixed when the listener is created; only the animator changes from frame to frame.
	 */
	private final int          value;

	private ValueAnimatorUpdateListener(LiveActivity anchorActivity, int i) {
		this.activity = anchorActivity;
		this.value = i;
	}

	public static ValueAnimator.AnimatorUpdateListener create(LiveActivity anchorActivity, int i) {
		return new ValueAnimatorUpdateListener(anchorActivity, i);
	}

	@Override
	public void onAnimationUpdate(ValueAnimator valueAnimator) {
		this.activity.updateTopLeftWidth(this.value, valueAnimator);
	}
}
