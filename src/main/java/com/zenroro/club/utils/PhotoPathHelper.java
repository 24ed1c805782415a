package com.zenroro.club.utils;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Paths for taking a picture: the fixed file the camera writes to, and the file behind a picked
 * gallery image.
 */
public class PhotoPathHelper {
	private final Activity activity;

	public PhotoPathHelper(Activity activity) {
		this.activity = activity;
	}

	/** The camera's output file (app external pictures dir, else internal files), "capture.jpg". */
	public String getCameraPath() {
		File dir = activity.getExternalFilesDir("Pictures");
		if (dir == null) {
			dir = activity.getFilesDir();
		}
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return new File(dir, "capture.jpg").getAbsolutePath();
	}

	public String getCameraImagePath() {
		return getCameraPath();
	}

	public String getCapturePath() {
		return getCameraPath();
	}

	/** The file path of the image picked from the gallery (MediaStore DATA), or null. */
	public String getPathFromIntent(android.content.Intent data) {
		if (data == null || data.getData() == null) {
			return null;
		}
		Uri uri = data.getData();
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		String[] projection = {MediaStore.Images.Media.DATA};
		Cursor cursor = null;
		try {
			cursor = activity.getContentResolver().query(uri, projection, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
			}
		} catch (Exception e) {
			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return uri.getPath();
	}

	public String getImagePath(android.content.Intent data) {
		return getPathFromIntent(data);
	}

	public String getPickedPath(android.content.Intent data) {
		return getPathFromIntent(data);
	}
}
