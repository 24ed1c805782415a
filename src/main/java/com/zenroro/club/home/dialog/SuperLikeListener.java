/*
 * Callback that SuperLikeDialog calls when its menu button is tapped.
 */
package com.zenroro.club.home.dialog;

public interface SuperLikeListener {
	public void onSuperLike();

}
