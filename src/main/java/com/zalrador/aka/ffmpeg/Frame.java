package com.zalrador.aka.ffmpeg;

import android.graphics.Bitmap;

/**
 * One decoded video frame handed up by the native player: data holds the encoded picture that
 * BitmapFactory reads; bitmap is filled by Player.onFrame.
 */
public class Frame {
	public byte[] data;
	public Bitmap bitmap;

	public Frame() {
	}

	public Frame(byte[] data) {
		this.data = data;
	}

	public void recycle() {
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
		bitmap = null;
		data = null;
	}
}
