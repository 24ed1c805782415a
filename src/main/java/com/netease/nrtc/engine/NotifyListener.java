/*
 * Callbacks out of NotifyManager: onMessage carries outgoing JSON frames to send, and the rest
 * report a peer's changed state.
 */
package com.netease.nrtc.engine;

public interface NotifyListener {
    void onMessage(String message, long uid);

    void onMuteChanged(long uid, boolean mute);

    void onCameraChanged(long uid, boolean open);

    void onModeChanged(long uid, int mode);

    void onRecordChanged(long uid, boolean record);

    void onKeyFrameRequested(long uid);
}
