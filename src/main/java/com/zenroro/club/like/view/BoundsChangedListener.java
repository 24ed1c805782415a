/*
 * Callback that reports a view's new left, top, right and bottom bounds.
 */
package com.zenroro.club.like.view;

public interface BoundsChangedListener {
	public abstract void onBoundsChanged(int l, int t, int r, int b);
}
