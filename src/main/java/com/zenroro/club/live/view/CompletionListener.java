package com.zenroro.club.live.view;

/**
 * Notified when the frame animation reaches its last frame.
 */
public interface CompletionListener {
	public void onComplete();
}
