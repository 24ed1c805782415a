/*
 * Delivers a photo upload result, sent as a what-2 message that carries the URL string, to
 * VideoAuthUploadActivity.handlePhotoUploadResponse on the handler's looper thread.
 */
package com.zenroro.club.settings.activity;

import android.os.Handler;
import android.os.Message;

class UploadMessageHandler extends Handler {
    final VideoAuthUploadActivity activity;

    UploadMessageHandler(VideoAuthUploadActivity videoAuthUploadActivity) {
        activity = videoAuthUploadActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                String uploadPhotoUrl = (String) msg.obj;
                activity.handlePhotoUploadResponse(uploadPhotoUrl);
                break;
        }
        // Every message, handled or not, is also passed to the base handler.
        super.handleMessage(msg);
    }
}
