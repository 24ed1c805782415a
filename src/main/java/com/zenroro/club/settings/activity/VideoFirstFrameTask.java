package com.zenroro.club.settings.activity;

import android.media.MediaMetadataRetriever;
import android.util.Log;

/**
 * Reads the first frame of the locally recorded movie at moviePath.
 */
class VideoFirstFrameTask implements Runnable {
    final VideoAuthUploadActivity activity;

    VideoFirstFrameTask(VideoAuthUploadActivity videoAuthUploadActivity) {
        activity = videoAuthUploadActivity;
    }

    @Override
    public void run() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(activity.moviePath);
            // Time 0 requests the frame at the very start. With no frame, movieUploadTask is posted
            // again instead of setting a thumbnail.
            activity.bitmap = retriever.getFrameAtTime(0);
            if(activity.bitmap==null)
                // Tried again a second later rather than at once, so the main thread is not kept busy.
                activity.handler.postDelayed(activity.movieUploadTask, 1000);
            else
                activity.authBadgeView.setImageBitmap(activity.bitmap);
            Log.e("sym", "mFirstBitmap-->" + activity.bitmap);
        } catch (RuntimeException e) {
            Log.e("sym", "first frame could not be read from " + activity.moviePath, e);
        } finally {
            try {
                retriever.release();
            } catch (java.io.IOException e) {
                // release declares IOException on newer platforms; nothing is left to free.
            }
        }
    }
}
