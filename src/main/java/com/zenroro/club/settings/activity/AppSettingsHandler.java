/*
 * Carries a cache size string from a background task into the settings screen's clear-cache row,
 * on the looper thread that built the handler.
 */
package com.zenroro.club.settings.activity;

import android.os.Handler;
import android.os.Message;

class AppSettingsHandler extends Handler {
    final AppSettingsActivity activity;

    AppSettingsHandler(AppSettingsActivity appSettingsActivity) {
        activity = appSettingsActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only a what value of 1 is handled; any other message is dropped.
        switch (msg.what) {
            case 1:
                activity.clearCacheItem.setTextRightContent((String) msg.obj);
                break;
        }
    }
}
