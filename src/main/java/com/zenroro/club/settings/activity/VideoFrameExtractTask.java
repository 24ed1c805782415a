/*
 * Grabs one frame of the authentication video from its URL and shows it as the preview through
 * Glide. If no frame can be read, it posts playbackTask to the activity's handler a second later,
 * unless the activity is already destroyed.
 */
package com.zenroro.club.settings.activity;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

class VideoFrameExtractTask implements Runnable {
    final VideoAuthResultActivity activity;

    VideoFrameExtractTask(VideoAuthResultActivity videoAuthResultActivity) {
        activity = videoAuthResultActivity;
    }

    @Override
    public void run() {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            // On SDK 12 and up, the header-map overload is used with an empty map, so no extra
            // headers are sent.
            if (Build.VERSION.SDK_INT >= 12) {
                mediaMetadataRetriever.setDataSource(activity.videoUrl, new HashMap());
            } else {
                mediaMetadataRetriever.setDataSource(activity.videoUrl);
            }
            activity.bitmap = mediaMetadataRetriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
        } catch (RuntimeException e2) {
        } finally {
            try {
                mediaMetadataRetriever.release();
            } catch (RuntimeException | java.io.IOException e3) {
            }
        }
        // Exceptions above are swallowed, so bitmap is either the new frame or whatever an earlier
        // run left, and that value picks the branch.
        if (activity.bitmap != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The frame is encoded as lossless PNG bytes so Glide can load it from memory and
            // cache it on disk.
            activity.bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            Glide.with(activity).load(baos.toByteArray()).diskCacheStrategy(DiskCacheStrategy.ALL).into(activity.previewV);
        } else if (!activity.destroyed) {
            // Tried again a second later rather than at once, so the main thread is not kept busy.
            activity.handler.postDelayed(activity.playbackTask, 1000);
        }
        Log.e("sym", "mFirstBitmap-->" + activity.bitmap);
    }
}
