/*
 * Callbacks for one download: start, progress in kilobytes, completion with its URL, and failure.
 */
package com.zenroro.club.b;

public interface DownloadListener {
	void onStart(int taskIndex);
	void onProgress(int taskIndex, int totalSize, int readSize, String url);
	void onFinished(String url, int taskIndex);
	void onFailed(int taskIndex);
}
