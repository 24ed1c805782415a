/*
 * Callback that receives a progress value as a float.
 */
package com.zenroro.club.like.view;

public interface ProgressListener {
	public void onProgress(float progress);
}
