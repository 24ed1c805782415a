/*
 * Single-method callback that receives a Bitmap through onBitmapLoaded.
 */
package com.zenroro.club.my.view;

import android.graphics.Bitmap;

public interface BitmapCallback {

    void onBitmapLoaded(Bitmap bitmap);

}
