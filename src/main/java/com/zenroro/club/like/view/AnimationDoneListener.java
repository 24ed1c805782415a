/*
 * Callback interface with a single method, called when an animation has finished.
 */
package com.zenroro.club.like.view;

public interface AnimationDoneListener {
	public abstract void onAnimationDone();
}
