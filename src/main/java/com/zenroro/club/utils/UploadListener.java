/*
 * Receives an upload's total size, running progress, and final status with message.
 */
package com.zenroro.club.utils;

public interface UploadListener {
    void onTotalSize(int totalSize);
    void onProgress(int progress);
    void onResult(int status, String msg);
}
