package com.zenroro.club.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Reads a picture file scaled down to the screen, and writes a bitmap to a file (PNG).
 */
public class BitmapFileSaver {
	private final Context context;

	public BitmapFileSaver(Context context) {
		this.context = context;
	}

	/** Decodes the file, sampled down so that neither side exceeds twice the screen width. */
	public Bitmap decodeBitmap(String path) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		int max = Math.max(1, context.getResources().getDisplayMetrics().widthPixels * 2);
		int sample = 1;
		while (opts.outWidth / sample > max || opts.outHeight / sample > max) {
			sample *= 2;
		}
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, opts);
	}

	/** Writes the bitmap to path as PNG; returns false when it could not be written. */
	public boolean saveBitmap(String path, Bitmap bitmap) {
		if (path == null || bitmap == null) {
			return false;
		}
		File file = new File(path);
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		try (FileOutputStream out = new FileOutputStream(file)) {
			return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			return false;
		}
	}
}
