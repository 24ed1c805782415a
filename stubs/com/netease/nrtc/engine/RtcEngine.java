/* Stand-in for the bundled RTC SDK's engine hub (com.netease.nrtc.engine.RtcEngine), written from its callers: it owns the
 * control sync (NotifyManager), the audio route (RtcAudioDeviceManager), the volume monitor, the network monitor and the
 * bitrate controller, and posts the engine events to its callback on the main looper. The media server is stood in for by
 * an in-process channel table: engines that join the same channel hand their control messages and video packets to each other. */
package com.netease.nrtc.engine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nrtc.trace.OrcTrace;
import com.netease.nrtc.util.bitrate.BitrateController;
import com.netease.nrtc.util.network.NetworkMonitor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RtcEngine implements NotifyListener, SendEngine {
    private static final String TAG = "RtcEngine";
    private static final Map<Long, List<RtcEngine>> CHANNELS = new HashMap<>();

    public IRtcEventHandler callback;
    public final CallInfo callInfo = new CallInfo();
    public int volume;
    public int vad;

    final Context context;
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    NotifyManager notifyManager;
    RtcAudioDeviceManager audioDeviceManager;
    VolumeMonitor volumeMonitor;
    private boolean joined;
    private boolean audioMuted;
    private boolean videoMuted;
    /** Receives the far side's video packets: (uid, data, length). */
    public interface VideoSink {
        void onPacket(long uid, byte[] data, int length);
    }

    public VideoSink videoSink;

    public RtcEngine(Context context, IRtcEventHandler callback) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.callback = callback;
    }

    /** Joins the channel as uid; rtcType 1 audio, 2 video. */
    public synchronized int joinChannel(long channelId, long uid, int rtcType) {
        if (joined) {
            return -1;
        }
        callInfo.channelId = channelId;
        callInfo.uid = uid;
        callInfo.rtc_type = rtcType;
        if (NetworkMonitor.instance == null) {
            NetworkMonitor.instance = new NetworkMonitor(context);
            NetworkMonitor.instance.setMonitoring(true);
        }
        BitrateController.getInstance().configure(context, null, null, null);
        notifyManager = new NotifyManager(this);
        notifyManager.start();
        audioDeviceManager = new RtcAudioDeviceManager(context, new EngineAudioObserver(this));
        audioDeviceManager.setDefaultAudioDevice(rtcType == 2);
        audioDeviceManager.start();
        volumeMonitor = new VolumeMonitor(this, context, mainHandler);
        synchronized (CHANNELS) {
            List<RtcEngine> peers = CHANNELS.get(channelId);
            if (peers == null) {
                peers = new ArrayList<>();
                CHANNELS.put(channelId, peers);
            }
            peers.add(this);
        }
        joined = true;
        mainHandler.post(new ConnectionTypeChangedTask(this, rtcType));
        OrcTrace.info(TAG, "join channel " + channelId + " as " + uid);
        return 0;
    }

    public synchronized void leaveChannel() {
        if (!joined) {
            return;
        }
        joined = false;
        synchronized (CHANNELS) {
            List<RtcEngine> peers = CHANNELS.get(callInfo.channelId);
            if (peers != null) {
                peers.remove(this);
                if (peers.isEmpty()) {
                    CHANNELS.remove(callInfo.channelId);
                }
            }
        }
        notifyManager.shutdown();
        audioDeviceManager.close();
        context.getContentResolver().unregisterContentObserver(volumeMonitor);
        BitrateController.getInstance().release();
        OrcTrace.info(TAG, "leave channel " + callInfo.channelId);
    }

    public boolean isJoined() {
        return joined;
    }

    private List<RtcEngine> peers() {
        synchronized (CHANNELS) {
            List<RtcEngine> all = CHANNELS.get(callInfo.channelId);
            List<RtcEngine> out = new ArrayList<>();
            if (all != null) {
                for (RtcEngine e : all) {
                    if (e != this) {
                        out.add(e);
                    }
                }
            }
            return out;
        }
    }

    private List<Long> peerUids() {
        List<Long> uids = new ArrayList<>();
        for (RtcEngine e : peers()) {
            uids.add(e.callInfo.uid);
        }
        return uids;
    }

    private SyncState state() {
        return new SyncState(audioMuted, !videoMuted, callInfo.rtc_type, false);
    }

    /** Mutes the microphone and tells the far side. */
    public int muteLocalAudio(boolean mute) {
        audioMuted = mute;
        if (audioDeviceManager != null) {
            audioDeviceManager.setMicrophoneMute(mute);
        }
        return joined ? notifyManager.sendCommand(CommandType.SYNC_AUDIO_MUTE, state(), peerUids()) : -1;
    }

    /** Turns the camera off or on and tells the far side. */
    public int muteLocalVideo(boolean mute) {
        videoMuted = mute;
        return joined ? notifyManager.sendCommand(CommandType.SYNC_VIDEO_CAMERA, state(), peerUids()) : -1;
    }

    /** Switches the call between audio (1) and video (2) and tells the far side. */
    public int switchMode(int rtcType) {
        callInfo.rtc_type = rtcType;
        if (audioDeviceManager != null) {
            audioDeviceManager.setDefaultAudioDevice(rtcType == 2);
        }
        return joined ? notifyManager.sendCommand(CommandType.SYNC_MODE, state(), peerUids()) : -1;
    }

    public void setSpeaker(boolean on) {
        if (audioDeviceManager != null) {
            audioDeviceManager.setDefaultAudioDevice(on);
        }
    }

    public boolean speakerEnabled() {
        return audioDeviceManager != null && audioDeviceManager.selectedDevice == AudioDevice.SPEAKER_PHONE;
    }

    public boolean isLocalAudioMuted() {
        return audioMuted;
    }

    public boolean isLocalVideoMuted() {
        return videoMuted;
    }

    final void reinit() {
        OrcTrace.info(TAG, "reinit");
        if (audioDeviceManager != null) {
            audioDeviceManager.updateAudioDeviceState(3, false);
        }
    }

    // Native device codes (1xxx) are reported as the public 3xxx codes; unknown ones pass through.
    static int access$6000(int code) {
        return code >= 1000 && code < 2000 ? code + 2000 : code;
    }

    // Named device events (camera, 2xxx) are reported as 4xxx.
    static int access$6100(int code) {
        return code >= 2000 && code < 3000 ? code + 2000 : code;
    }

    static void access$3800(RtcEngine engine) {
        final AudioDevice device = engine.audioDeviceManager == null ? null : engine.audioDeviceManager.selectedDevice;
        if (engine.callback != null && device != null) {
            engine.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (engine.callback != null) {
                        engine.callback.onAudioOutputDeviceChanged(device.ordinal());
                    }
                }
            });
        }
    }

    static void access$4200(RtcEngine engine, int value) {
        engine.volume = value;
    }

    // NotifyListener: control messages go to the addressed peer (0 = all), effects come back as engine events.
    @Override
    public void onMessage(String message, long uid) {
        if (message == null) {
            return;
        }
        for (RtcEngine peer : peers()) {
            if (uid == 0 || peer.callInfo.uid == uid) {
                peer.notifyManager.receive(message, callInfo.uid);
            }
        }
    }

    @Override
    public void onMuteChanged(long uid, boolean mute) {
        mainHandler.post(new UserMuteAudioTask(this, uid, mute));
    }

    @Override
    public void onCameraChanged(long uid, boolean open) {
        mainHandler.post(new UserMuteVideoTask(this, uid, open));
    }

    @Override
    public void onModeChanged(long uid, int mode) {
        mainHandler.post(new UserSwitchTask(this, mode, uid));
    }

    @Override
    public void onRecordChanged(long uid, boolean record) {
        mainHandler.post(new RecordStatusTask(this, uid, record));
    }

    @Override
    public void onKeyFrameRequested(long uid) {
        OrcTrace.info(TAG, "key frame requested by " + uid);
    }

    // SendEngine: the video sender's events and packets.
    @Override
    public void onCapturerStarted(long channelId, boolean started) {
        mainHandler.post(new CapturerStartedTask(this, started));
    }

    @Override
    public void onCapturerStopped(long channelId) {
        mainHandler.post(new CapturerStoppedTask(this));
    }

    @Override
    public void onCameraError(long channelId, int code, String message) {
        mainHandler.post(new DeviceEventWithNameTask(this, 2000 + code, message));
    }

    @Override
    public void onCameraDisconnected(long channelId) {
        mainHandler.post(new DeviceEventWithNameTask(this, 2003, "camera disconnected"));
    }

    @Override
    public void onSwitchComplete(long channelId, int camera) {
        OrcTrace.info(TAG, "camera switched to " + camera);
    }

    @Override
    public void sendVideo(byte[] data, int length, int priority) {
        if (!joined || videoMuted) {
            return;
        }
        for (RtcEngine peer : peers()) {
            VideoSink sink = peer.videoSink;
            if (sink != null) {
                sink.onPacket(callInfo.uid, data, length);
            }
        }
    }
}
