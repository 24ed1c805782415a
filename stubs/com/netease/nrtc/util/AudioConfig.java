/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.util.AudioConfig), written from its callers: the audio capture settings: the device's native output rate, else 16 kHz. */
package com.netease.nrtc.util;

import android.content.Context;
import android.media.AudioManager;

public final class AudioConfig {
    public int sampleRate = 16000;

    public static AudioConfig load(Context context) {
        AudioConfig config = new AudioConfig();
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        String rate = am == null ? null : am.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
        if (rate != null) {
            try {
                config.sampleRate = Integer.parseInt(rate);
            } catch (NumberFormatException ignored) {
            }
        }
        return config;
    }
}
