/*
 * Singleton that turns the network level, an optional forced level, the video size and server
 * overrides into audio and video bitrate limits. The state lives in three helpers: NetThresholds
 * for bandwidth, loss and RTT thresholds, BitrateTable for audio min/max and weights, and
 * VideoState for resolution, scale and percentages. All three are read and written under the
 * instance monitor. configure seeds them and subscribes to NetworkMonitor, after which
 * onNetworkLevelChanged reapplies each new level. Setters such as setAudioScene and
 * setMaxVideoBitrate post a ChangeListener notification to the main thread, and release
 * unsubscribes and discards the singleton.
 */
package com.netease.nrtc.util.bitrate;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nrtc.engine.rawapi.RtcConfig$AudioOptionalParam;
import com.netease.nrtc.engine.rawapi.RtcConfig$AudioOptionalParam$BitrateWeight;
import com.netease.nrtc.engine.rawapi.RtcConfig$CodecBitrate;
import com.netease.nrtc.engine.rawapi.RtcConfig$NetOptionalParam;
import com.netease.nrtc.engine.rawapi.RtcConfig$NetOptionalParam$OtherThreshold;
import com.netease.nrtc.engine.rawapi.RtcConfig$NetOptionalParam$RttRange;
import com.netease.nrtc.engine.rawapi.RtcConfig$VideoOptionalParam;
import com.netease.nrtc.trace.OrcTrace;
import com.netease.nrtc.util.Checks;
import com.netease.nrtc.util.network.NetworkListener;
import com.netease.nrtc.util.network.NetworkMonitor;
import com.netease.nrtc.util.network.NetworkUtil;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * 码率自动匹配控制器
 */
public class BitrateController implements NetworkListener {
    /**
     * volatile lets the unsynchronized first null check in getInstance see a fully built
     * controller.
     */
    private static volatile BitrateController instance;


    private BitrateController() {
        this.netThresholds = new NetThresholds();
        this.audioTable = new BitrateTable();
        this.videoState = new VideoState();
    }

    /**
     * 获取Bitrate控制器的实例
     * @return BitrateController实例
     */
    public static BitrateController getInstance() {
        // Double-checked: once the controller is built, the fast path skips locking, and the
        // second check inside the class lock stops two threads from each creating one. After
        // release sets instance to null, the next call builds a fresh controller with default
        // state.
        if (instance == null) {
            synchronized (BitrateController.class) {
                if (instance == null)
                    instance = new BitrateController();
            }
        }
        return instance;
    }

    /**
     * 发送修改通知到事件回调
     * @param network 是否因为网络变化引起
     * @param audio 是否音频通道的最大最小码率、混音权重发生变化
     * @param video 是否视频最大码率、QoS参数发生变化
     */
    private void notifyChange(final boolean network, final boolean audio, final boolean video) {
        OrcTrace.info("Controller_J", "notifyChange [net:" + network + ", audio:" + audio + ", video:" + video + "]");
        synchronized (this.lock) {
            // The snapshot is copied under the lock so listeners can register or unregister while
            // the posted runnable iterates; the flags reach listeners on the main thread after
            // this call returns.
            final Set temp = new HashSet(this.listeners);
            // With no listeners, nothing is posted.
            if (!temp.isEmpty()) {
                this.handler.post(new Runnable() {
                    public final void run() {
                        Iterator iterator = temp.iterator();
                        while (iterator.hasNext()) {
                            ChangeListener listener = (ChangeListener) iterator.next();
                            listener.onChange(network, audio, video);
                        }
                    }
                });
            }
        }
    }

    /**
     * 应用等级到所有的码率阀值参数里
     */
    private void applyLimits() {
        int level = this.networkLevel;
        // A forcedLevel of 0 means none; otherwise the larger level wins, e.g. forced 40 with
        // network 20 applies 40, and forced 20 with network 30 applies 30.
        if (this.forcedLevel != 0)
            level = Math.max(this.forcedLevel, level);
        this.netThresholds.setLevel(level);
        this.audioTable.setLevel(level);
        this.videoState.setScale(level);
        // Always reported as a network change, even when setForcedLevel triggered it.
        this.notifyChange(true, false, false);
    }

    /**
     * 设置强制码率等级
     * @param level 等级
     */
    public final synchronized void setForcedLevel(int level) {
        this.forcedLevel = level;
        this.applyLimits();
    }

    /**
     * 设置视频尺寸
     * @param width 宽
     * @param height 高
     */
    public final synchronized void setVideoSize(int width, int height) {
        // The level is read before the change so listeners hear only when the new size moves the
        // resolution level, not on every resize.
        int last = this.videoState.getLevel();
        VideoState videoState = this.videoState;
        Checks.check(width*height > 0);
        videoState.width = width;
        videoState.height = height;
        if (last != this.videoState.getLevel())
            this.notifyChange(false, false, true);
    }

    /**
     * 配置内部参数
     * @param context 上下文
     * @param netParams 网络配置参数
     * @param audioParams 音频配置参数
     * @param videoParams 视频配置参数
     */
    public final synchronized void configure(Context context, RtcConfig$NetOptionalParam netParams, RtcConfig$AudioOptionalParam audioParams
            , RtcConfig$VideoOptionalParam videoParams) {
        if (netParams != null) {
            NetThresholds thresholds = this.netThresholds;
            RtcConfig$NetOptionalParam$OtherThreshold threshold = netParams.threshold;
            RtcConfig$NetOptionalParam$RttRange rtt2g = netParams.rtt_2g;
            RtcConfig$NetOptionalParam$RttRange rtt3g = netParams.rtt_3g;
            RtcConfig$NetOptionalParam$RttRange rtt4g = netParams.rtt_4g;
            RtcConfig$NetOptionalParam$RttRange rttWifi = netParams.rtt_wifi;
            // Each absent section falls back to a fixed default, e.g. no threshold gives bandwidth
            // 27000 and loss 6; a present RttRange supplies both its max and its min.
            thresholds.setThresholds(threshold == null ? 27000 : threshold.bandwidth_threshold
                    , threshold == null ? 6 : threshold.packet_loss_threshold
                    , rtt2g == null ? 900 : rtt2g.max, rtt3g == null ? 800 : rtt3g.max, rtt4g == null ? 800 : rtt4g.max
                    , rttWifi == null ? 700 : rttWifi.max, rtt2g == null ? 400 : rtt2g.min, rtt3g == null ? 300 : rtt3g.min
                    , rtt4g == null ? 300 : rtt4g.min, rttWifi == null ? 300 : rttWifi.min);
        }
        if (audioParams != null) {
            BitrateTable table = this.audioTable;
            RtcConfig$AudioOptionalParam$BitrateWeight weight = audioParams.weight;
            RtcConfig$CodecBitrate bitrate2g = audioParams.bitrate_2g;
            RtcConfig$CodecBitrate bitrate3g = audioParams.bitrate_3g;
            RtcConfig$CodecBitrate bitrate4g = audioParams.bitrate_4g;
            RtcConfig$CodecBitrate bitrateWifi = audioParams.bitrate_wifi;
            // Weights default to 10/10, and each per-network cap starts from a default (14000 for
            // 2g up to 26000 for wifi) that the matching server entry forces, caps or floors.
            table.setBitrates(weight == null ? 10 : weight.down, weight == null ? 10 : weight.up, BitrateTable.applyBitrateOp(14000, bitrate2g)
                    , BitrateTable.applyBitrateOp(20000, bitrate3g), BitrateTable.applyBitrateOp(20000, bitrate4g), BitrateTable.applyBitrateOp(26000, bitrateWifi));
        }
        if (videoParams != null) {
            VideoState state = this.videoState;
            RtcConfig$CodecBitrate cellular = videoParams.bitrateCellular;
            RtcConfig$CodecBitrate ethernet = videoParams.bitrateEthernet;
            RtcConfig$CodecBitrate wifi = videoParams.bitrateWifi;
            // Stored as given, nulls included; computeBitrate applies the entry that matches
            // scaleLevel on each call.
            state.cellularBitrate = cellular;
            state.ethernetBitrate = ethernet;
            state.wifiBitrate = wifi;
        }
        // Applies the level directly, not through applyLimits, so any forcedLevel is ignored here
        // and no change notification is sent.
        this.networkLevel = NetworkUtil.getNetworkLevel(context);
        this.netThresholds.setLevel(this.networkLevel);
        this.audioTable.setLevel(this.networkLevel);
        this.videoState.setScale(this.networkLevel);
        // From here on, network level changes arrive in onNetworkLevelChanged.
        NetworkMonitor.addListener(this);
    }

    /**
     * 注册变化监听器
     * @param listener 监听器
     * @param register 开关
     */
    public final void registerListener(ChangeListener listener, boolean register) {
        // Guarded by lock rather than the monitor, so registration never waits on bitrate
        // calculations; the set ignores a duplicate listener.
        synchronized (this.lock) {
            if (register) {
                this.listeners.add(listener);
            } else {
                this.listeners.remove(listener);
            }
        }
    }

    /**
     * 释放资源
     */
    public final synchronized void release() {
        // Listeners are cleared first, so later notifications find an empty set; runnables already
        // posted still deliver to their own snapshot.
        synchronized (this.lock) {
            this.listeners.clear();
        }
        NetworkMonitor.removeListener(this);
        synchronized (BitrateController.class) {
            // Only the static reference is dropped; a caller still holding this object works on
            // its old state with no network updates.
            instance = null;
        }
    }

    /**
     * 获取下行码率权重
     * @return 下行码率权重
     */
    public final synchronized int getAudioDownWeight() {
        return this.audioTable.downWeight;
    }

    /**
     * 获取上行权重
     * @return 上行权重
     */
    public final synchronized int getAudioUpWeight() {
        return this.audioTable.upWeight;
    }

    /**
     * 设置场景模式
     * @param mode 模式
     */
    public final synchronized void setAudioScene(int mode) {
        this.audioTable.sceneMode = mode;
        // Rerun at the current level so the scene's min-bitrate adjustment is recomputed from the
        // stored limits instead of stacking.
        this.audioTable.setLevel(this.audioTable.level);
        this.notifyChange(false, true, false);
    }

    /**
     * 计算视频码率值
     * @return 视频码率范围
     */
    public final synchronized BitrateRange computeBitrate() {
        VideoState state = this.videoState;
        // The resolution level picks a base rate in bps; levels outside 1 to 5 share the 1.5 Mbps
        // top rate.
        int level = state.getLevel();
        int value2level;
        switch (level) {
            case 1:
                value2level = 200*1000;
                break;
            case 2:
                value2level = 350*1000;
                break;
            case 3:
                value2level = 550*1000;
                break;
            case 4:
                value2level = 800*1000;
                break;
            case 5:
                value2level = 1500*1000;
                break;
            default:
                value2level = 1500*1000;
        }
        Checks.check(value2level > 0);
        int prescale = 100;
        int bitrate;
        // scaleLevel 1 takes 80%, 2 takes 90%, and 3 keeps 100%.
        if (state.scaleLevel == 1) {
            prescale = 80;
        } else if (state.scaleLevel == 2) {
            prescale = 90;
        }
        // Example: level 3, scaleLevel 2, maxBitrate 0, no wifi override and percents 40/80 give
        // 550000*90/100 = 495000, so max is 396000 and min is 198000.
        bitrate = value2level*prescale/100;
        // An explicit max replaces the scaled base outright rather than capping it.
        if (state.maxBitrate > 0)
            bitrate = state.maxBitrate;
        RtcConfig$CodecBitrate param = null;
        switch (state.scaleLevel) {
            case 1:
                param = state.cellularBitrate;
                break;
            case 2:
                param = state.wifiBitrate;
                break;
            case 3:
                param = state.ethernetBitrate;
                break;
        }
        // A null param leaves the rate unchanged.
        bitrate = BitrateTable.applyBitrateOp(bitrate, param);
        int max = bitrate*state.highPercent/100;
        int min = bitrate*state.lowPercent/100;
        // Keeps the returned range from being inverted.
        if(max < min)
            max = min;
        return new BitrateRange(min, max, bitrate);
    }

    /**
     * 设置视频质量
     * @param quality 质量
     */
    public final synchronized void setVideoQuality(int quality) {
        VideoState videoState = this.videoState;
        // Qualities 1 to 3 share the 40/80 band; values other than 1 to 4 leave the band as it is
        // but still notify.
        switch (quality) {
            case 1:
            case 2:
            case 3:
                videoState.lowPercent = 40;
                videoState.highPercent = 80;
                break;
            case 4:
                videoState.lowPercent = 60;
                videoState.highPercent = 90;
                break;
        }
        this.notifyChange(false, false, true);
    }

    /**
     * 获取音频最大最小码率值
     * @return 音频最大最小码率值
     */
    public final synchronized BitrateRange getAudioBitrate() {
        return new BitrateRange(this.audioTable.minBitrate, this.audioTable.maxBitrate);
    }

    /**
     * 设置最大视频码率
     * @param bitrate 顶部码率值
     */
    public final synchronized void setMaxVideoBitrate(int bitrate) {
        // 视频支持最大码率为5Mbps 最小码率为100Kbps
        int bigRate = 5*1024*1024;
        int smallRate = 100*1024;
        // Clamped to between 100 KiB and 5 MiB in bps: 6000000 becomes 5242880 and 50000 becomes
        // 102400. The stored value is then always positive, so from now on computeBitrate uses it
        // in place of the table rate.
        if (bitrate > bigRate) {
            OrcTrace.info("Controller_J", "Too large, limit video max bitrate to default");
            bitrate = bigRate;
        }
        if (bitrate < smallRate) {
            OrcTrace.info("Controller_J", "Too small, limit video max bitrate to default");
            bitrate = smallRate;
        }
        this.videoState.maxBitrate = bitrate;
        this.notifyChange(false, false, true);
    }

    /**
     * 网络状态改变时调用此方法(来自NetworkListener)
     * @param level 网络等级
     */
    @Override
    public final synchronized void onNetworkLevelChanged(int level) {
        // Stored first, then combined with forcedLevel in applyLimits, which also notifies
        // listeners.
        this.networkLevel = level;
        this.applyLimits();
    }

    public final synchronized int getVideoLevel() {
        return this.videoState.getLevel();
    }

    public final synchronized int getBandwidthThreshold() {
        return this.netThresholds.bandwidthThreshold;
    }

    public final synchronized int getPacketLossThreshold() {
        return this.netThresholds.packetLossThreshold;
    }

    public final synchronized int getRtt2gMax() {
        return this.netThresholds.rtt2gMax;
    }

    public final synchronized int getRtt3gMax() {
        return this.netThresholds.rtt3gMax;
    }

    public final synchronized int getRtt4gMax() {
        return this.netThresholds.rtt4gMax;
    }

    public final synchronized int getRttWifiMax() {
        return this.netThresholds.rttWifiMax;
    }

    private NetThresholds netThresholds;
    private BitrateTable audioTable;
    private VideoState videoState;
    /**
     * Last level from NetworkUtil or NetworkMonitor, before forcedLevel is applied.
     */
    private int networkLevel;
    /**
     * 0 disables forcing.
     */
    private int forcedLevel = 0;
    /**
     * Guarded by lock, not by the instance monitor.
     */
    private Set listeners = new HashSet();
    /**
     * Kept apart from the monitor so notifyChange and registerListener can take it on its own.
     */
    private final Object lock = new Object();
    /**
     * Listener callbacks run on the main looper.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
}
