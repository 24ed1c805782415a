/*
 * Reads a whole file into a byte array sized from File.length, and returns null for files longer
 * than Integer.MAX_VALUE bytes.
 */
package com.zenroro.club.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class FileUtils {
	public static byte[] readFileBytes(String filePath) throws IOException {
		File file = new File(filePath);
		long fileSize = file.length();
		if (fileSize > Integer.MAX_VALUE) {
			System.out.println("file too big...");
			return null;
		} else {
			FileInputStream fi = new FileInputStream(file);
			try {
			byte[] buffer = new byte[(int) fileSize];
			int offset = 0;
			int numRead = 0;
			// read may return fewer bytes than asked, so the loop runs until the buffer is full or
			// the stream ends; a file that shrank leaves offset short and triggers the exception
			// below.
			while (offset < buffer.length
					&& (numRead = fi.read(buffer, offset, buffer.length - offset)) >= 0) {
				offset += numRead;
			}
			// 确保所有数据均被读取
			if (offset != buffer.length) {
				throw new IOException("Could not completely read file "
						+ file.getName());
			}
			return buffer;
			} finally {
				fi.close();
			}
		}
	}

}
