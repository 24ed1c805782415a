/*
 * Defines each control command with its wire tag, the milliseconds to wait for an ACK, how many
 * resends to try, and whether it is broadcast.
 */
package com.netease.nrtc.engine;

public enum CommandType {
    REQ_VIDEO_KEY_FRAME(1, 0, 0, false, false),
    SYNC_AUDIO_MUTE(2, 300, 5, true, true),
    SYNC_VIDEO_CAMERA(3, 300, 10, true, true),
    SYNC_MODE(4, 300, 10, true, true),
    SYNC_RECORD(5, 300, 10, true, true),
    SYNC_ALL_STATUS(10, 300, 10, false, true),
    ACK(100, 0, 0, false, false);

    public int mTag;
    /**
     * Zero means deliver sends the command once and never tracks it for an ACK.
     */
    public int mTimeout;
    public int mRetry;
    public boolean mBroadcast;
    public boolean mStateful;

    CommandType(int tag, int timeout, int retry, boolean broadcast, boolean stateful) {
        this.mTag = tag;
        this.mTimeout = timeout;
        this.mRetry = retry;
        this.mBroadcast = broadcast;
        this.mStateful = stateful;
    }
}
