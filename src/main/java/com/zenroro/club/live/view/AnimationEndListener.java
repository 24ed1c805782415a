/*
 * Animator listener that calls reset on the given gift banner item layout when an animation ends,
 * and ignores cancel, repeat and start.
 */
package com.zenroro.club.live.view;

import android.animation.Animator;

class AnimationEndListener implements Animator.AnimatorListener {
	AnimationEndListener(GiftbannerViewItemLayout layout) {
		this.layout = layout;
	}

	final GiftbannerViewItemLayout layout;

	public void onAnimationCancel(Animator animator) {
	}

	public void onAnimationEnd(Animator animator) {
		layout.reset();
	}

	public void onAnimationRepeat(Animator animator) {
	}

	public void onAnimationStart(Animator animator) {
	}
}
