/*
 * Timer job that asks the activity for the cache size on the timer thread and posts it as a what-1
 * message to the activity's handler, which writes it into the settings row.
 */
package com.zenroro.club.settings.activity;

import android.os.Message;

import java.util.TimerTask;

class VersionInfoTask extends TimerTask {
    final AppSettingsActivity activity;

    VersionInfoTask(AppSettingsActivity appSettingsActivity) {
        activity = appSettingsActivity;
    }

    @Override
    public void run() {
        String str = activity.getCacheSize();
        Message message = new Message();
        message.what = 1;
        message.obj = str;
        activity.handler.sendMessage(message);
    }
}
