package com.netease.nrtc.util.bitrate;

/**
 * 码率变化监听接口
 */
public interface ChangeListener {
    /**
     * 改变回调
     * @param byNetwork 被网络改变
     * @param audioChanged 音频改变
     * @param videoSizeChanged 视频码率相关参数改变
     */
    void onChange(boolean byNetwork, boolean audioChanged, boolean videoSizeChanged);
}
