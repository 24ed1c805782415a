/*
 * Hands a decoded bitmap to activity.setBitmap on whichever thread runs it, usually one it is
 * posted to.
 */
package com.zenroro.club.my.activity;

import android.graphics.Bitmap;

class BitmapSetRunnable implements Runnable {
    final CropImageActivity activity;
    final Bitmap bitmap;

    BitmapSetRunnable(CropImageActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        this.activity.setBitmap(this.bitmap);
    }
}
