/*
 * Picks a path in a public pictures folder for a new photo or video and returns it as a file Uri.
 * Only the folder is created on disk, not the file itself.
 */
package com.zenroro.club.common.info;

import android.net.Uri;
import android.os.Environment;

import com.zenroro.club.common.account.UserSession;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CaptureFiles {
	public static Uri getCaptureUri(int type) {
		File file = createOutputFile(type);
		return file == null ? null : Uri.fromFile(file);
	}

	private static File createOutputFile(int type) {
		File mediaStorageDir = new File(
				Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				"LoveClub");

		// If the folder is missing and cannot be made, the error is logged and null is returned,
		// so getCaptureUri also returns null.
		if (!mediaStorageDir.exists()) {
			if (!mediaStorageDir.mkdirs()) {
				Logger.getInstance().error("failed to create directory");
				return null;
			}
		}

        // Create a media file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
				.format(new Date());
		File mediaFile = null;
		
		// Type 1 names a photo by local time, and type 2 names a video by uid and epoch
		// milliseconds: uid 42 gives "42_<millis>.mp4". Any other type returns null.
		if (type == 1) {
			mediaFile = new File(mediaStorageDir.getPath() + File.separator
				+ "IMG_" + timeStamp + ".jpg");
		} else if (type == 2){
			mediaFile = new File(mediaStorageDir.getPath() + File.separator
					+ UserSession.getInstance().getUid()
					+ "_" + new Date().getTime() + ".mp4");
		}

		return mediaFile;
	}
}
