/*
 * Mutable video inputs for BitrateController.computeBitrate: the frame size whose resolution level
 * picks the base rate, the network scale that selects a percentage and a per-network override, a
 * user max, and the min/max percentages. The controller writes these package-private fields under
 * its monitor.
 */
package com.netease.nrtc.util.bitrate;

import com.netease.nrtc.engine.rawapi.RtcConfig$CodecBitrate;
import com.netease.nrtc.video2.codec.CodecUtil;

/**
 * 视频的各种状态
 */
public final class VideoState {
    // 视频尺寸
    int width = 352;
    int height = 288;
    // 降级处理标记 (1: 蜂窝, 2: wifi, 3: 以太网)
    byte scaleLevel = 2;
    // 最大码率
    int maxBitrate = 0;
    // 最小码率百分比
    int lowPercent = 40;
    // 最大码率百分比
    int highPercent = 80;
    // 蜂窝网络 码率设置
    RtcConfig$CodecBitrate cellularBitrate = null;
    // wifi 码率设置
    RtcConfig$CodecBitrate wifiBitrate = null;
    // 以太网 码率设置
    RtcConfig$CodecBitrate ethernetBitrate = null;

    /**
     * 构造函数
     */
    VideoState() {}

    final int getLevel() {
        // The 352x288 defaults apply until setVideoSize is called.
        return CodecUtil.resolutionLevel(this.width, this.height);
    }

    /**
     * 设置缩放等级
     * @param level 等级
     */
    final void setScale(int level) {
        // 网络降级处理
        switch (level) {
            // Level 10 maps to scale 3, 20 to 2, and 30 to 50 to 1; any other level keeps the
            // previous scale.
            case 10:
                scaleLevel = 3;
                break;
            case 20:
                scaleLevel = 2;
                break;
            case 30:
            case 40:
            case 50:
                scaleLevel = 1;
                break;
            default:
                break;
        }

    }
}
