package com.netease.nim.uikit;

import android.graphics.Bitmap;

/**
 * Avatars for notifications. Nothing is kept in memory here, so the notification falls back to
 * the default icon.
 */
public class ImageLoaderKit {
    public static Bitmap getNotificationBitmapFromCache(String url) {
        return null;
    }
}
