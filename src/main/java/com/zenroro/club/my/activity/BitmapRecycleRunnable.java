/*
 * Clears the crop image view and then frees the bitmap it was showing.
 */
package com.zenroro.club.my.activity;

import android.graphics.Bitmap;

class BitmapRecycleRunnable implements Runnable {
    final CropImageActivity activity;
    final Bitmap bitmap;

    BitmapRecycleRunnable(CropImageActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // The view is cleared first, because drawing a recycled bitmap throws.
        this.activity.imageView.clear();
        this.bitmap.recycle();
    }
}
