// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which needs its cloud and native code: a small in-process IM.
package com.netease.nimlib.sdk.avchat;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.constant.AVChatControlCommand;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;
import com.netease.nimlib.sdk.avchat.constant.AVChatTimeOutEvent;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;
import com.netease.nimlib.sdk.avchat.model.AVChatOnlineAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatOptionalConfig;
import com.netease.nimlib.sdk.inproc.ImClient;
import com.netease.nimlib.sdk.inproc.ImServer;
import com.netease.nimlib.sdk.inproc.Main;
import com.netease.nrtc.engine.IRtcEventHandler;
import com.netease.nrtc.engine.RtcEngine;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Audio/video calls of the current account: signalling only (the media path is not stood in for).
 * A call rings the callee's incoming-call observers when the callee is logged in; accept, reject, hang-up,
 * control commands and the 45 s time-out reach both sides, and a call record message is stored when it ends.
 */
public class AVChatManager {
    private static final AtomicLong CHAT_IDS = new AtomicLong(1000);

    private final ImClient client;
    private Call call;
    private boolean audioMuted;
    private boolean videoMuted;
    private boolean speaker;
    /** The bundled RTC engine that carries the call's media side (audio route, mute, mode) while it is up. */
    private RtcEngine engine;

    private final List<Observer<AVChatData>> incomingObservers = new CopyOnWriteArrayList<>();
    private final List<AVChatStateObserver> stateObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<AVChatCalleeAckEvent>> calleeAckObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<AVChatControlEvent>> controlObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<AVChatCommonEvent>> hangUpObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<AVChatOnlineAckEvent>> onlineAckObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<AVChatTimeOutEvent>> timeoutObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<Integer>> autoHangUpObservers = new CopyOnWriteArrayList<>();

    /** One per IM client; reach it through getInstance(). */
    public AVChatManager(ImClient client) {
        this.client = client;
    }

    /** The call manager of the current IM client. */
    public static AVChatManager getInstance() {
        return ImServer.current().getAVChatManager();
    }

    /** One call between two clients. */
    private static final class Call {
        final long chatId = CHAT_IDS.incrementAndGet();
        final AVChatManager caller;
        final AVChatManager callee;
        final String callerAccount;
        final String calleeAccount;
        AVChatType type;
        final String extra;
        boolean accepted;
        boolean ended;
        long acceptedAt;
        Runnable timeout;

        Call(AVChatManager caller, AVChatManager callee, AVChatType type, String extra) {
            this.caller = caller;
            this.callee = callee;
            this.callerAccount = caller.client.getAccount();
            this.calleeAccount = callee.client.getAccount();
            this.type = type;
            this.extra = extra;
        }

        AVChatManager peerOf(AVChatManager m) {
            return m == caller ? callee : caller;
        }

        String accountOf(AVChatManager m) {
            return m == caller ? callerAccount : calleeAccount;
        }
    }

    // ---- calls ----

    public void call(String account, AVChatType type, AVChatOptionalConfig config, AVChatNotifyOption notifyOption,
                     final AVChatCallback<AVChatData> callback) {
        if (!client.isOnline()) {
            fail(callback, ImServer.CODE_NOT_LOGGED_IN);
            return;
        }
        if (call != null) {
            fail(callback, 403);
            return;
        }
        ImClient peerClient = ImServer.onlineClient(account);
        if (peerClient == null || peerClient == client) {
            fail(callback, ImServer.CODE_PEER_OFFLINE);
            return;
        }
        if (ImServer.isBlacked(account, client.getAccount())) {
            fail(callback, ImServer.CODE_IN_BLACK_LIST);
            return;
        }
        final AVChatManager peer = peerClient.getAVChatManager();
        final Call c = new Call(this, peer, type, notifyOption != null ? notifyOption.extendMessage : null);
        call = c;
        final AVChatData mine = new AVChatData(c.chatId, account, type, c.extra, System.currentTimeMillis());
        succeed(callback, mine);
        if (peer.call != null) {
            // The callee is in another call: it answers busy.
            final AVChatCalleeAckEvent busy = new AVChatCalleeAckEvent(c.chatId, account, type, AVChatEventType.CALLEE_ACK_BUSY);
            call = null;
            emit(calleeAckObservers, busy);
            client.storeCallRecord(account, new AVChatAttachment(type, AVChatRecordState.Rejected, 0));
            return;
        }
        peer.call = c;
        AVChatData incoming = new AVChatData(c.chatId, c.callerAccount, type, c.extra, mine.getTimeTag());
        if (peer.client == ImServer.current()) {
            // this process's own client: the SDK's incoming-call handler (avchat c_2/d_2, manager f) admits the call
            com.netease.nimlib.avchat.a.a.a.c_2.a(incoming, peer.incomingObservers);
        } else {
            emit(peer.incomingObservers, incoming);
        }
        c.timeout = new Runnable() {
            @Override
            public void run() {
                if (!c.ended && !c.accepted) {
                    end(c);
                    emit(c.caller.timeoutObservers, AVChatTimeOutEvent.OUTGOING_TIMEOUT);
                    emit(c.callee.timeoutObservers, AVChatTimeOutEvent.INCOMING_TIMEOUT);
                    c.caller.client.storeCallRecord(c.calleeAccount, new AVChatAttachment(c.type, AVChatRecordState.Missed, 0));
                }
            }
        };
        Main.postDelayed(c.timeout, ImServer.CALL_TIMEOUT_MS);
    }

    public void accept(AVChatOptionalConfig config, AVChatCallback<Void> callback) {
        final Call c = call;
        if (c == null || c.ended || c.callee != this || c.accepted) {
            fail(callback, 404);
            return;
        }
        c.accepted = true;
        c.acceptedAt = System.currentTimeMillis();
        if (c.timeout != null) {
            Main.cancel(c.timeout);
        }
        succeed(callback, null);
        emit(c.caller.calleeAckObservers,
                new AVChatCalleeAckEvent(c.chatId, c.calleeAccount, c.type, AVChatEventType.CALLEE_ACK_AGREE));
        joined(c.caller, c.calleeAccount);
        joined(c.callee, c.callerAccount);
    }

    private static void joined(final AVChatManager m, final String peerAccount) {
        m.startEngine(m.call, peerAccount);
        for (final AVChatStateObserver o : m.stateObservers) {
            Main.post(new Runnable() {
                @Override
                public void run() {
                    o.onJoinedChannel(200, null, null);
                    o.onUserJoined(peerAccount);
                    o.onCallEstablished();
                }
            });
        }
    }

    /**
     * Ends the current call: before it is answered this is a reject (callee) or a cancel (caller); after,
     * a hang-up. The peer hears of it through its callee-ack or hang-up observers.
     */
    public void hangUp(AVChatCallback<Void> callback) {
        final Call c = call;
        if (c == null || c.ended) {
            succeed(callback, null);
            return;
        }
        end(c);
        succeed(callback, null);
        final AVChatManager peer = c.peerOf(this);
        final String me = c.accountOf(this);
        AVChatRecordState state;
        int duration = 0;
        if (!c.accepted && this == c.callee) {
            state = AVChatRecordState.Rejected;
            emit(peer.calleeAckObservers, new AVChatCalleeAckEvent(c.chatId, me, c.type, AVChatEventType.CALLEE_ACK_REJECT));
        } else {
            state = c.accepted ? AVChatRecordState.Success : AVChatRecordState.Missed;
            if (c.accepted) {
                duration = (int) ((System.currentTimeMillis() - c.acceptedAt) / 1000);
            }
            emit(peer.hangUpObservers, new AVChatCommonEvent(c.chatId, me, c.type, AVChatEventType.PEER_HANG_UP));
            if (c.accepted) {
                for (final AVChatStateObserver o : peer.stateObservers) {
                    Main.post(new Runnable() {
                        @Override
                        public void run() {
                            o.onUserLeave(me, 0);
                        }
                    });
                }
                for (final AVChatStateObserver o : stateObservers) {
                    Main.post(new Runnable() {
                        @Override
                        public void run() {
                            o.onLeaveChannel();
                        }
                    });
                }
            }
        }
        c.caller.client.storeCallRecord(c.calleeAccount, new AVChatAttachment(c.type, state, duration));
    }

    private static void end(Call c) {
        c.ended = true;
        c.caller.stopEngine();
        c.callee.stopEngine();
        if (c.timeout != null) {
            Main.cancel(c.timeout);
        }
        if (c.caller.call == c) {
            c.caller.call = null;
        }
        if (c.callee.call == c) {
            c.callee.call = null;
        }
    }

    /** Drops the current call at once (logout, kick-out); the peer hears a hang-up. */
    public void endWithoutNotice() {
        Call c = call;
        if (c != null && !c.ended) {
            end(c);
            emit(c.peerOf(this).hangUpObservers,
                    new AVChatCommonEvent(c.chatId, c.accountOf(this), c.type, AVChatEventType.PEER_HANG_UP));
        }
    }

    // ---- control ----

    public void sendControlCommand(AVChatControlCommand command, AVChatCallback<Void> callback) {
        Call c = call;
        if (c == null || c.ended) {
            fail(callback, 404);
            return;
        }
        emit(c.peerOf(this).controlObservers, new AVChatControlEvent(c.chatId, c.accountOf(this), command));
        succeed(callback, null);
    }

    public void requestSwitchToVideo(AVChatCallback<Void> callback) {
        sendControlCommand(AVChatControlCommand.SWITCH_AUDIO_TO_VIDEO, callback);
    }

    public void ackSwitchToVideo(boolean accept, AVChatCallback<Void> callback) {
        Call c = call;
        if (accept && c != null) {
            c.type = AVChatType.VIDEO;
            if (engine != null) {
                engine.switchMode(2);
            }
        }
        sendControlCommand(accept ? AVChatControlCommand.SWITCH_AUDIO_TO_VIDEO_AGREE
                : AVChatControlCommand.SWITCH_AUDIO_TO_VIDEO_REJECT, callback);
    }

    public void muteLocalAudio(boolean mute) {
        audioMuted = mute;
        if (engine != null) {
            engine.muteLocalAudio(mute);
        }
    }

    public boolean isLocalAudioMuted() {
        return audioMuted;
    }

    /** Turns the local camera off/on; the peer is told with NOTIFY_VIDEO_OFF/ON. */
    public void muteLocalVideo(boolean mute) {
        boolean changed = videoMuted != mute;
        videoMuted = mute;
        if (engine != null) {
            engine.muteLocalVideo(mute);
        }
        if (changed && call != null && !call.ended) {
            sendControlCommand(mute ? AVChatControlCommand.NOTIFY_VIDEO_OFF : AVChatControlCommand.NOTIFY_VIDEO_ON, null);
        }
    }

    public boolean isLocalVideoMuted() {
        return videoMuted;
    }

    public void setSpeaker(boolean on) {
        speaker = on;
        if (engine != null) {
            engine.setSpeaker(on);
        }
    }

    public boolean speakerEnabled() {
        return speaker;
    }

    /**
     * Empty body in this stub, so the camera never changes, unlike the SDK, where this call
     * switches between the front and back camera.
     */
    public void switchCamera() {
    }

    /**
     * Fixed to false in this stub, unlike the SDK, where this tells whether local recording of the
     * call is under way.
     */
    public boolean isLocalRecording() {
        return false;
    }

    /** Id of the current call, or 0. */
    public long getCurrentChatId() {
        Call c = call;
        return c == null ? 0 : c.chatId;
    }

    // ---- observers ----

    public void observeIncomingCall(Observer<AVChatData> observer, boolean register) {
        reg(incomingObservers, observer, register);
    }

    public void observeAVChatState(AVChatStateObserver observer, boolean register) {
        reg(stateObservers, observer, register);
    }

    public void observeCalleeAckNotification(Observer<AVChatCalleeAckEvent> observer, boolean register) {
        reg(calleeAckObservers, observer, register);
    }

    public void observeControlNotification(Observer<AVChatControlEvent> observer, boolean register) {
        reg(controlObservers, observer, register);
    }

    public void observeHangUpNotification(Observer<AVChatCommonEvent> observer, boolean register) {
        reg(hangUpObservers, observer, register);
    }

    public void observeOnlineAckNotification(Observer<AVChatOnlineAckEvent> observer, boolean register) {
        reg(onlineAckObservers, observer, register);
    }

    public void observeTimeoutNotification(Observer<AVChatTimeOutEvent> observer, boolean register) {
        reg(timeoutObservers, observer, register);
    }

    /** Local phone-call state changes that end the IM call; no phone here, so it never fires. */
    public void observeAutoHangUpForLocalPhone(Observer<Integer> observer, boolean register) {
        reg(autoHangUpObservers, observer, register);
    }

    // ---- helpers ----

    private static <T> void reg(List<T> list, T o, boolean register) {
        if (o == null) {
            return;
        }
        if (register) {
            if (!list.contains(o)) {
                list.add(o);
            }
        } else {
            list.remove(o);
        }
    }

    /** Joins the call's channel on the RTC engine as this account, with the mute and speaker state set so far. */
    private void startEngine(final Call c, final String peerAccount) {
        if (c == null || engine != null || ImServer.context() == null) {
            return;
        }
        engine = new RtcEngine(ImServer.context(), new IRtcEventHandler() {
            public void onVideoCapturerStarted(boolean started) {
            }

            public void onVideoCapturerStopped() {
            }

            public void onConnectionTypeChanged(int type) {
                for (final AVChatStateObserver o : stateObservers) {
                    o.onConnectionTypeChanged(type);
                }
            }

            public void onDeviceEvent(int code, String desc) {
                for (final AVChatStateObserver o : stateObservers) {
                    o.onDeviceEvent(code, desc);
                }
            }

            public void onFirstVideoFrameAvailable(long uid) {
            }

            public void onFirstVideoFrameRendered(long uid) {
            }

            public void onLocalRecordEnd(String[] paths, int status) {
            }

            public void onUserRecordStatusChange(long uid, boolean recording) {
            }

            public void onReportSpeaker(int uid, int volume, int vad, int level) {
            }

            public void onTakeSnapshotResult(long uid, boolean success, String path) {
            }

            // The far side's microphone state arrives through the engine's control sync as a mute notice.
            public void onUserMuteAudio(long uid, boolean muted) {
                emit(controlObservers, new AVChatControlEvent(c.chatId, peerAccount,
                        muted ? AVChatControlCommand.NOTIFY_AUDIO_OFF : AVChatControlCommand.NOTIFY_AUDIO_ON));
            }

            // The camera notice goes by the control command of muteLocalVideo.
            public void onUserMuteVideo(long uid, boolean muted) {
            }

            public void onUserSwitchToVideo(long uid) {
            }

            public void onUserSwitchToAudio(long uid) {
            }

            public void onVideoFpsReported(long uid, int fps) {
            }

            public void onVideoFrameResolutionChanged(long uid, int width, int height, int rotation) {
            }

            public void onAudioOutputDeviceChanged(int device) {
                for (final AVChatStateObserver o : stateObservers) {
                    o.onAudioOutputDeviceChanged(device);
                }
            }
        });
        engine.joinChannel(c.chatId, uidOf(c.accountOf(this)), c.type == AVChatType.VIDEO ? 2 : 1);
        engine.setSpeaker(speaker);
        if (audioMuted) {
            engine.muteLocalAudio(true);
        }
    }

    private void stopEngine() {
        if (engine != null) {
            engine.leaveChannel();
            engine = null;
        }
    }

    private static long uidOf(String account) {
        try {
            return Long.parseLong(account);
        } catch (NumberFormatException e) {
            return account.hashCode() & 0xffffffffL;
        }
    }

    private static <T> void emit(List<Observer<T>> observers, final T event) {
        for (final Observer<T> o : observers) {
            Main.post(new Runnable() {
                @Override
                public void run() {
                    o.onEvent(event);
                }
            });
        }
    }

    private static <T> void succeed(final AVChatCallback<T> cb, final T value) {
        if (cb != null) {
            Main.post(new Runnable() {
                @Override
                public void run() {
                    cb.onSuccess(value);
                }
            });
        }
    }

    private static void fail(final AVChatCallback<?> cb, final int code) {
        if (cb != null) {
            Main.post(new Runnable() {
                @Override
                public void run() {
                    cb.onFailed(code);
                }
            });
        }
    }
}
