/*
 * Runnable that tells the engine callback a member's audio mute state changed, passing the uid and
 * the muted flag. Nothing happens when the callback is null.
 */
package com.netease.nrtc.engine;

final class UserMuteAudioTask implements Runnable {
    /**
     * 成员静音音频回调
     */
    final RtcEngine engine;
    final long uid;
    final boolean muted;

    UserMuteAudioTask(RtcEngine rtcEngine, long uid, boolean muted) {
        this.engine = rtcEngine;
        this.uid = uid;
        this.muted = muted;
    }

    @Override
    public final void run() {
        if (this.engine.callback != null) {
            this.engine.callback.onUserMuteAudio(this.uid, this.muted);
        }
    }
}
