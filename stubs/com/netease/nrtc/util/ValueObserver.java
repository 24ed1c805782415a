/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.util.ValueObserver), written from its callers: watches the system settings and reports the music stream volume when it changes. */
package com.netease.nrtc.util;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

public abstract class ValueObserver extends ContentObserver {
    private final Context context;
    private int lastValue = -1;

    public ValueObserver(Context context, Handler handler) {
        super(handler);
        this.context = context;
        context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this);
    }

    @Override
    public void onChange(boolean selfChange) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int value = am.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
        if (value != lastValue) {
            lastValue = value;
            onValueChanged(value);
        }
    }

    public abstract void onValueChanged(int value);
}
