/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.voice.record.ProblemItemClickListener), written from its callers: the microphone recorder's events, delivered on the main looper. */
package com.netease.nrtc.voice.record;

public interface ProblemItemClickListener {
    void onError(String message);

    void onWarning(String message);

    void onPreStart();

    void onStarted();

    void onStopped();
}
