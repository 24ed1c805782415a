/*
 * Progress callback for the Qiniu video upload; each report is received and discarded, so no
 * progress is shown.
 */
package com.zenroro.club.settings.activity;

import com.qiniu.android.storage.UpProgressHandler;

class UploadProgressListener implements UpProgressHandler {
    final VideoAuthUploadActivity activity;

    UploadProgressListener(VideoAuthUploadActivity videoAuthUploadActivity) {
        activity = videoAuthUploadActivity;
    }

    @Override
    public void progress(String s, double v) {
    }
}
