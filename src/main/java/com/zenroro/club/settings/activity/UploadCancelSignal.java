/*
 * Cancellation check for the Qiniu video upload that always answers false, so this signal never
 * cancels the upload.
 */
package com.zenroro.club.settings.activity;

import com.qiniu.android.storage.UpCancellationSignal;

class UploadCancelSignal implements UpCancellationSignal {
    final VideoAuthUploadActivity activity;

    UploadCancelSignal(VideoAuthUploadActivity videoAuthUploadActivity) {
        activity = videoAuthUploadActivity;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }
}
