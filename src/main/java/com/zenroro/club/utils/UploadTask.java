/*
 * Runnable carrying one upload's arguments; when run on its own thread it passes them unchanged to
 * the uploader's doUpload, which keeps the network work off the caller's thread.
 */
package com.zenroro.club.utils;

import java.util.Map;

class UploadTask implements Runnable {
    final UploadUtil uploader;
    final byte[] data;
    final String fileName;
    final String fileKey;
    final String url;
    final Map params;

    UploadTask(UploadUtil uploader, byte[] data, String fileName, String fileKey, String url, Map params) {
        this.uploader = uploader;
        this.data = data;
        this.fileName = fileName;
        this.fileKey = fileKey;
        this.url = url;
        this.params = params;
    }

    @Override
    public void run() {
        uploader.doUpload(data, fileName, fileKey, url, params);
    }

}
