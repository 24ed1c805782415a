/*
 * Recycles each bitmap handed to it as soon as it is loaded, then asks the VM to collect garbage.
 */
package com.zenroro.club.my.activity;

import android.graphics.Bitmap;

import com.zenroro.club.my.view.BitmapCallback;

class BitmapRecycleCallback implements BitmapCallback {
    final CropImageActivity activity;

    BitmapRecycleCallback(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // After recycle the bitmap can no longer be drawn or read.
        bitmap.recycle();
        System.gc();
    }
}
