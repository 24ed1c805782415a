/*
 * Holds the audio bitrate settings: per-network caps and floors set by setBitrates, and the active
 * min/max that setLevel picks from them with a scene-mode adjustment. The controller calls
 * setBitrates from configure and setLevel whenever the level or the scene changes. Until setLevel
 * first runs, min and max stay 0.
 */
package com.netease.nrtc.util.bitrate;

import com.netease.nrtc.engine.rawapi.RtcConfig$CodecBitrate;

/**
 * 码率表
 */
public final class BitrateTable {
    // 码率范围
    int minBitrate;
    /**
     * Valid only after setLevel; getAudioBitrate reads it.
     */
    int maxBitrate;
    // 当前网络等级
    int level = 20;
    // 场景模式
    int sceneMode = 4;

    // 四种网络的码率上限参数
    int bitrate2g;
    int bitrate3g;
    int bitrate4g;
    int bitrateWifi;
    // 四种网络的码率下限参数
    int limit2g;
    int limit3g;
    int limit4g;
    int limitWifi;

    /**
     * 构造函数
     */
    BitrateTable() {
        // The same defaults configure uses when the server sends no audio section.
        this.setBitrates(10, 10, 14000, 20000, 20000, 26000);
    }

    /**
     * 码率运算
     * @param defaultValue 默认值
     * @param bitrate 码率
     * @return 码率值
     */
    static int applyBitrateOp(int defaultValue, RtcConfig$CodecBitrate bitrate) {
        // Example: default 20000 with op 1 (cap) and value 16000 gives 16000; op 2 (floor) gives
        // 20000; op 0 forces 16000; any other op keeps 20000.
        int value = defaultValue;
        if (null != bitrate) {
            // 0: 强制, 1: 上限, 2: 下限
            switch (bitrate.operation) {
                case 0:
                    value = bitrate.value;
                    break;
                case 1:
                    value = Math.min(defaultValue, bitrate.value);
                    break;
                case 2:
                    value = Math.max(defaultValue, bitrate.value);
                    break;
            }
        }
        return value;
    }

    /**
     * 设置网络等级
     * @param level 级别
     */
    final void setLevel(int level) {
        // Levels 10 and 20 use wifi, 30 uses 4g, 40 and 60 use 3g, and 50 or any unknown level
        // uses 2g.
        switch (level) {
            case 10:
            case 20:
                this.maxBitrate = this.bitrateWifi;
                this.minBitrate = this.limitWifi;
                break;
            case 30:
                this.maxBitrate = this.bitrate4g;
                this.minBitrate = this.limit4g;
                break;
            case 40:
            case 60:
                this.maxBitrate = this.bitrate3g;
                this.minBitrate = this.limit3g;
                break;
            case 50:
                this.maxBitrate = this.bitrate2g;
                this.minBitrate = this.limit2g;
                break;
            default:
                this.maxBitrate = this.bitrate2g;
                this.minBitrate = this.limit2g;
                break;
        }
        // Scene 4, the default, lowers the floor by 2000, e.g. 10000 becomes 8000. Each call
        // starts again from the stored limit, so the cut never accumulates.
        if (this.sceneMode == 4)
            this.minBitrate -= 2000;
        this.level = level;
    }

    final void setBitrates(int down, int up, int b2g, int b3g, int b4g, int bwifi) {
        this.downWeight = down;
        this.upWeight = up;
        this.bitrate2g = b2g;
        this.bitrate3g = b3g;
        this.bitrate4g = b4g;
        this.bitrateWifi = bwifi;
        // Every call resets the floors to 10000; the server config cannot change them.
        this.limit2g = 10*1000;
        this.limit3g = 10*1000;
        this.limit4g = 10*1000;
        this.limitWifi = 10*1000;
    }

    // 下行权重
    int downWeight;
    // 上行权重
    int upWeight;
}
