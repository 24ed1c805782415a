/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.engine.IRtcEventHandler), written from its callers: the engine's events, as the call layer receives them. */
package com.netease.nrtc.engine;

public interface IRtcEventHandler {
    void onVideoCapturerStarted(boolean started);

    void onVideoCapturerStopped();

    void onConnectionTypeChanged(int type);

    void onDeviceEvent(int code, String desc);

    void onFirstVideoFrameAvailable(long uid);

    void onFirstVideoFrameRendered(long uid);

    void onLocalRecordEnd(String[] paths, int status);

    void onUserRecordStatusChange(long uid, boolean recording);

    void onReportSpeaker(int uid, int volume, int vad, int level);

    void onTakeSnapshotResult(long uid, boolean success, String path);

    void onUserMuteAudio(long uid, boolean muted);

    void onUserMuteVideo(long uid, boolean muted);

    void onUserSwitchToVideo(long uid);

    void onUserSwitchToAudio(long uid);

    void onVideoFpsReported(long uid, int fps);

    void onVideoFrameResolutionChanged(long uid, int width, int height, int rotation);

    void onAudioOutputDeviceChanged(int device);
}
