/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.voice.record.RtcAudioEffects), written from its callers: the platform's echo canceller, gain control and noise suppressor on a recording session. */
package com.netease.nrtc.voice.record;

import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.NoiseSuppressor;

public class RtcAudioEffects {
    public boolean shouldEnableAec = true;
    public boolean shouldEnableAgc = true;
    public boolean shouldEnableNs = true;
    public AcousticEchoCanceler aec;
    public AutomaticGainControl agc;
    public NoiseSuppressor ns;

    public static RtcAudioEffects create() {
        return new RtcAudioEffects();
    }

    public static boolean isAecSupported() {
        return AcousticEchoCanceler.isAvailable();
    }

    public static boolean isAgcSupported() {
        return AutomaticGainControl.isAvailable();
    }

    public static boolean isNsSupported() {
        return NoiseSuppressor.isAvailable();
    }

    public void attach(int sessionId) {
        if (shouldEnableAec && isAecSupported()) {
            aec = AcousticEchoCanceler.create(sessionId);
            if (aec != null) {
                aec.setEnabled(true);
            }
        }
        if (shouldEnableAgc && isAgcSupported()) {
            agc = AutomaticGainControl.create(sessionId);
            if (agc != null) {
                agc.setEnabled(true);
            }
        }
        if (shouldEnableNs && isNsSupported()) {
            ns = NoiseSuppressor.create(sessionId);
            if (ns != null) {
                ns.setEnabled(true);
            }
        }
    }
}
