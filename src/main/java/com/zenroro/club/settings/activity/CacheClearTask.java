/*
 * Timer job that deletes all app cache through CacheUtils, then asks the settings activity to
 * compute the cache size again.
 */
package com.zenroro.club.settings.activity;

import com.zenroro.club.utils.CacheUtils;

import java.util.TimerTask;

class CacheClearTask extends TimerTask {
    final AppSettingsActivity activity;

    CacheClearTask(AppSettingsActivity appSettingsActivity) {
        activity = appSettingsActivity;
    }

    @Override
    public void run() {
        CacheUtils.clearAllCache(activity);
        activity.startCacheSizeCalc();
    }
}
