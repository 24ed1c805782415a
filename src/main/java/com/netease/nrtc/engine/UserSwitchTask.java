/*
 * Runnable that reports a member switching media type. A type of 2 calls onUserSwitchToVideo, and
 * any other value, including 0 or 1, calls onUserSwitchToAudio; both receive the stored uid.
 */
package com.netease.nrtc.engine;

final class UserSwitchTask implements Runnable {
    /**
     * 音视频切换回调
     */
    final RtcEngine engine;
    final int type;
    final long uid;

    UserSwitchTask(RtcEngine rtcEngine, int type, long uid) {
        this.engine = rtcEngine;
        this.type = type;
        this.uid = uid;
    }

    @Override
    public final void run() {
        if (this.engine.callback != null) {
            if (this.type == 2) {
                this.engine.callback.onUserSwitchToVideo(this.uid);
            } else {
                this.engine.callback.onUserSwitchToAudio(this.uid);
            }
        }
    }
}
