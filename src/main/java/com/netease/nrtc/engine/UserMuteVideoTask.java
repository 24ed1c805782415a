/*
 * Runnable that passes a member's video mute state, as a uid and a flag, to the engine callback.
 * Both the callback and callInfo.rtc_type are read when the task runs, not when it is built.
 */
package com.netease.nrtc.engine;

final class UserMuteVideoTask implements Runnable {
    /**
     * 成员屏蔽视频数据回调
     */
    final RtcEngine engine;
    final long uid;
    final boolean muted;

    UserMuteVideoTask(RtcEngine rtcEngine, long uid, boolean muted) {
        this.engine = rtcEngine;
        this.uid = uid;
        this.muted = muted;
    }

    @Override
    public final void run() {
        // Delivered only when rtc_type is 2.
        if (this.engine.callback != null && this.engine.callInfo.rtc_type == 2) {
            this.engine.callback.onUserMuteVideo(this.uid, this.muted);
        }
    }
}
