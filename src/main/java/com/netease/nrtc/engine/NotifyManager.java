/*
 * Runs a small acknowledged control protocol between peers over a text channel that the caller
 * supplies. Outgoing commands become JSON handed to the listener's onMessage; incoming frames
 * given to receive are parsed, answered with an ACK, and applied to a per-peer SyncState, with
 * listener callbacks only for newer, changed values. Public methods only queue work on a
 * single-thread executor, so serials, states and the Timer are used from that one thread. Commands
 * with a timeout stay in pendingAcks and are resent by RetryTask until every target uid ACKs or
 * the retries run out; start must come first.
 */
package com.netease.nrtc.engine;

import com.netease.nrtc.trace.OrcTrace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public final class NotifyManager {
    /**
     * Every use checks for null; shutdown sets it to null and start does not set it again.
     */
    NotifyListener listener;

    /**
     * Created by start on the control thread and cancelled by shutdown; a cancelled Timer cannot
     * schedule again, so each start makes a new one.
     */
    Timer timer;

    /**
     * Guarded by this object's lock; it flips at once in start and shutdown, while the matching
     * setup and teardown run later on the executor.
     */
    private boolean started = false;

    /**
     * Next outgoing serial, starting at 0 and not reset by start; ACK responses reuse the serial
     * they answer and do not consume one.
     */
    long serial = 0L;

    /**
     * Maps a sent serial, boxed as Long, to the RetryTask waiting on it; an entry leaves when all
     * targets ACK or when the task fires.
     */
    ConcurrentHashMap pendingAcks = new ConcurrentHashMap();
    /**
     * Keyed by peer uid as Long; only control-thread tasks read or write it.
     */
    Map states = new HashMap();
    /**
     * Tasks run one at a time in submission order, which keeps start's setup ahead of any send or
     * receive queued after it.
     */
    final Executor executor = Executors.newSingleThreadExecutor(new ControlThreadFactory(this));

    public NotifyManager(NotifyListener l) {
        this.listener = l;
    }

    /**
     * Builds a Packet from one received frame: c becomes command, v.serial the serial, and only
     * the value keys that command uses are read. If c cannot be read the packet keeps command 0;
     * if v is absent or a required key is missing, serial stays 0 and state stays null.
     */
    static Packet parsePacket(String frame) {
        long cameraSerial = 0L;
        Packet packet = new Packet();
        try {
            JSONObject json = new JSONObject(frame);
            packet.command = json.getInt("c");
            if (!json.isNull("v")) {
                SyncState state = new SyncState();
                JSONObject values = json.getJSONObject("v");
                // A frame whose v has no serial is treated as serial 0.
                if (!values.isNull("serial")) {
                    cameraSerial = values.getLong("serial");
                }
                if (packet.command == CommandType.SYNC_AUDIO_MUTE.mTag) {
                    state.mute = values.getBoolean("mute");
                }
                if (packet.command == CommandType.SYNC_VIDEO_CAMERA.mTag) {
                    state.camera = values.getBoolean("camera");
                }
                if (packet.command == CommandType.SYNC_MODE.mTag) {
                    state.mode = values.getInt("mode");
                }
                if (packet.command == CommandType.SYNC_RECORD.mTag) {
                    state.record = values.getBoolean("record");
                }
                // Each key is read on its own, so a missing key leaves that field null while the
                // others are still filled; receive and toJson both skip null fields here.
                if (packet.command == CommandType.SYNC_ALL_STATUS.mTag) {
                    try {
                        state.mute = values.getBoolean("mute");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        state.camera = values.getBoolean("camera");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        state.mode = values.getInt("mode");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        state.record = values.getBoolean("record");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                packet.serial = cameraSerial;
                packet.state = state;
                return packet;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return packet;
    }

    /**
     * Always writes c and a v object holding serial, plus only the value the command uses, or for
     * SYNC_ALL_STATUS each non-null value. Example: SYNC_MODE with serial 3 and mode 2 gives c 4
     * and v with serial 3 and mode 2; an ACK gives c 100 with only serial in v. Returns null when
     * a JSONException is thrown.
     */
    private static String toJson(Packet packet) {
        String jsonString;
        try {
            JSONObject jsonPacket = new JSONObject();
            jsonPacket.put("c", packet.command);
            JSONObject jsonState = new JSONObject();
            jsonState.put("serial", packet.serial);
            if (packet.command == CommandType.SYNC_AUDIO_MUTE.mTag) {
                jsonState.put("mute", packet.state.mute);
            }
            if (packet.command == CommandType.SYNC_VIDEO_CAMERA.mTag) {
                jsonState.put("camera", packet.state.camera);
            }
            if (packet.command == CommandType.SYNC_MODE.mTag) {
                jsonState.put("mode", packet.state.mode);
            }
            if (packet.command == CommandType.SYNC_RECORD.mTag) {
                jsonState.put("record", packet.state.record);
            }
            if (packet.command == CommandType.SYNC_ALL_STATUS.mTag) {
                if (packet.state.mute != null) {
                    jsonState.put("mute", packet.state.mute);
                }
                if (packet.state.camera != null) {
                    jsonState.put("camera", packet.state.camera);
                }
                if (packet.state.mode != null) {
                    jsonState.put("mode", packet.state.mode);
                }
                if (packet.state.record != null) {
                    jsonState.put("record", packet.state.record);
                }
            }
            jsonPacket.put("v", jsonState);
            jsonString = jsonPacket.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            jsonString = null;
        }
        return jsonString;
    }

    /**
     * Queues one command to the given peer uids (Long values) and returns 0, or returns -1 without
     * queuing when type is null, uids is empty or the manager is not started. The list object
     * itself goes into the packet, so for commands with a timeout the caller's list loses each uid
     * as it ACKs.
     */
    public final synchronized int sendCommand(final CommandType type, final SyncState state, final List uids) {
        if (type == null || uids.size() == 0 || !started) {
            return -1;
        }
        executor.execute(new Runnable() {
            public final void run() {
                Packet packet = new Packet();
                // Taken on the control thread, so concurrent callers still get distinct serials in
                // queue order.
                packet.serial = serial++;
                packet.command = type.mTag;
                // A broadcast packet goes to onMessage with uid 0 but still waits for an ACK from
                // every uid in the list.
                packet.broadcast = type.mBroadcast;
                packet.retry = type.mRetry;
                packet.uids = uids;
                packet.timeout = type.mTimeout;
                packet.state = state;
                packet.stateful = type.mStateful;
                deliver(packet);
            }
        });
        return 0;
    }

    /**
     * Queues handling of one frame from peer uid; returns -1 if not started, otherwise 0. On the
     * control thread the frame is either an ACK that settles a pending send, or a command that is
     * ACKed back to uid and then applied.
     */
    public final synchronized int receive(final String message, final long uid) {
        if (!started) {
            return -1;
        }
        executor.execute(new Runnable() {
            public final void run() {
                SyncState state;
                boolean z;
                Packet packet = parsePacket(message);
                // An ACK removes its sender from the pending packet's targets; once none are left
                // the entry leaves pendingAcks, and the RetryTask already scheduled then finds
                // nothing and stops. An ACK for an unknown serial is dropped.
                if (packet.command == CommandType.ACK.mTag) {
                    long serial = packet.serial;
                    RetryTask retryTask = (RetryTask) pendingAcks.get(serial);
                    if (retryTask != null) {
                        Packet cachePacket = retryTask.message;
                        // uid boxes to Long, since a long cannot pass as an int index, so this is
                        // remove(Object) and drops that peer.
                        cachePacket.uids.remove(uid);
                        if (cachePacket.uids.size() == 0) {
                            pendingAcks.remove(serial);
                            return;
                        }
                        return;
                    }
                    return;
                }
                // Every incoming command with a serial is acknowledged to its sender.
                if (packet.serial >= 0) {
                    // The ACK goes out before the command is applied, so a duplicate or stale
                    // command, ignored below, is still acknowledged and stops the sender's
                    // resends.
                    Packet response = new Packet();
                    response.command = CommandType.ACK.mTag;
                    response.serial = packet.serial;
                    response.broadcast = false;
                    // Timeout 0 means deliver does not track it, so ACKs are never resent or
                    // acknowledged in turn.
                    response.timeout = 0;
                    response.retry = 0;
                    response.stateful = false;
                    List uids = new ArrayList();
                    uids.add(uid);
                    response.uids = uids;
                    deliver(response);
                }
                if (packet.command == CommandType.REQ_VIDEO_KEY_FRAME.mTag) {
                    if (listener != null) {
                        listener.onKeyFrameRequested(uid);
                        return;
                    }
                    return;
                }
                // Each single-value command follows one rule: apply only if the serial is greater
                // than the stored serial for that value, and notify only when no value was known
                // yet or it changed. Example: stored muteSerial 4 with mute false; serial 7 with
                // mute true is stored and fires onMuteChanged(uid, true); a resend with serial 7,
                // or an older serial 3, changes nothing.
                if (packet.command == CommandType.SYNC_AUDIO_MUTE.mTag) {
                    SyncState state2 = (SyncState) states.get(uid);
                    if (state2 == null) {
                        state2 = new SyncState();
                    }
                    if (packet.serial > state2.muteSerial) {
                        // Reduces to z false only when a mute value is already known and equals
                        // the new one.
                        if (state2.muteSerial >= 0 && (state2.muteSerial < 0 || state2.mute == packet.state.mute)) {
                            z = false;
                        } else {
                            z = true;
                        }
                        state2.muteSerial = packet.serial;
                        state2.mute = packet.state.mute;
                        // For a first-seen uid this stores the new SyncState; otherwise it puts
                        // back the same object.
                        states.put(uid, state2);
                        if (listener != null && z) {
                            listener.onMuteChanged(uid, state2.mute);
                            return;
                        }
                        return;
                    }
                    return;
                }
                if (packet.command == CommandType.SYNC_VIDEO_CAMERA.mTag) {
                    SyncState state3 = (SyncState) states.get(uid);
                    if (state3 == null) {
                        state = new SyncState();
                    } else {
                        state = state3;
                    }
                    if (packet.serial > state.cameraSerial) {
                        // True on the first camera value for this uid or when it differs from the
                        // stored one.
                        boolean z2 = state.cameraSerial < 0 || (state.cameraSerial >= 0 && state.camera != packet.state.camera);
                        state.cameraSerial = packet.serial;
                        state.camera = packet.state.camera;
                        states.put(uid, state);
                        if (listener != null && z2) {
                            listener.onCameraChanged(uid, state.camera);
                            return;
                        }
                        return;
                    }
                    return;
                }
                if (packet.command == CommandType.SYNC_MODE.mTag) {
                    SyncState state4 = (SyncState) states.get(uid);
                    if (state4 == null) {
                        state4 = new SyncState();
                    }
                    if (packet.serial > state4.modeSerial) {
                        // Same rule for mode: true on the first value or on a change.
                        boolean z3 = state4.modeSerial < 0 || (state4.modeSerial >= 0 && state4.mode != packet.state.mode);
                        state4.modeSerial = packet.serial;
                        state4.mode = packet.state.mode;
                        states.put(uid, state4);
                        if (listener != null && z3) {
                            listener.onModeChanged(uid, state4.mode);
                            return;
                        }
                        return;
                    }
                    return;
                }
                if (packet.command == CommandType.SYNC_RECORD.mTag) {
                    SyncState state5 = (SyncState) states.get(uid);
                    if (state5 == null) {
                        state5 = new SyncState();
                    }
                    if (packet.serial > state5.recordSerial) {
                        boolean z4 = state5.recordSerial < 0 || (state5.recordSerial >= 0 && state5.record != packet.state.record);
                        state5.recordSerial = packet.serial;
                        state5.record = packet.state.record;
                        states.put(uid, state5);
                        if (listener != null && z4) {
                            listener.onRecordChanged(uid, state5.record);
                            return;
                        }
                        return;
                    }
                    return;
                }
                // Applies each present value that is newer than its own serial, independently, so
                // one snapshot can update some values and skip others. Example: stored modeSerial
                // 9 and muteSerial 2; a snapshot with serial 5 carrying mode and mute updates only
                // mute. Callbacks fire in the order mode, camera, mute, record.
                if (packet.command == CommandType.SYNC_ALL_STATUS.mTag) {
                    SyncState state6 = (SyncState) states.get(uid);
                    if (state6 == null) {
                        state6 = new SyncState();
                    }
                    if (packet.state.mode != null && packet.serial > state6.modeSerial) {
                        boolean z5 = (state6.modeSerial >= 0 && (state6.modeSerial < 0 || state6.mode.equals(packet.state.mode))) ? false : true;
                        state6.modeSerial = packet.serial;
                        state6.mode = packet.state.mode;
                        if (listener != null && z5) {
                            listener.onModeChanged(uid, state6.mode);
                        }
                    }
                    if (packet.state.camera != null && packet.serial > state6.cameraSerial) {
                        boolean z6 = (state6.cameraSerial >= 0 && (state6.cameraSerial < 0 || state6.camera.equals(packet.state.camera))) ? false : true;
                        state6.cameraSerial = packet.serial;
                        state6.camera = packet.state.camera;
                        if (listener != null && z6) {
                            listener.onCameraChanged(uid, state6.camera);
                        }
                    }
                    if (packet.state.mute != null && packet.serial > state6.muteSerial) {
                        boolean z7 = (state6.muteSerial >= 0 && (state6.muteSerial < 0 || state6.mute.equals(packet.state.mute))) ? false : true;
                        state6.muteSerial = packet.serial;
                        state6.mute = packet.state.mute;
                        if (listener != null && z7) {
                            listener.onMuteChanged(uid, state6.mute);
                        }
                    }
                    if (packet.state.record != null && packet.serial > state6.recordSerial) {
                        // Unlike the other three, a first-seen record notifies only when it is
                        // true, so an initial false is stored silently; later values notify on any
                        // change.
                        boolean z8 = (state6.recordSerial < 0 && packet.state.record.booleanValue()) || (state6.recordSerial >= 0 && !state6.record.equals(packet.state.record));
                        state6.recordSerial = packet.serial;
                        state6.record = packet.state.record;
                        if (listener != null && z8) {
                            listener.onRecordChanged(uid, state6.record);
                        }
                    }
                    // Stored once after all four values, because state6 may be new for this uid.
                    states.put(uid, state6);
                    return;
                }
                // Reached by command 0 from a frame whose c could not be read and by any unhandled
                // tag; a non-negative serial has already been ACKed.
                OrcTrace.a("RtcNotifyManager_J", "unsupported command ->" + packet.command);
            }
        });
        return 0;
    }

    /**
     * Marks the manager started at once and queues the reset of timer, pendingAcks and states.
     * Calling it again while started does nothing.
     */
    public final synchronized void start() {
        OrcTrace.a("RtcNotifyManager_J", "start");
        if (!started) {
            executor.execute(new Runnable() {
                public final void run() {
                    timer = new Timer("nrtc_control_timer");
                    pendingAcks.clear();
                    states.clear();
                }
            });
            started = true;
        }
    }

    /**
     * Forgets uid's stored values on the control thread, so the next value of each kind is applied
     * for any non-negative serial and reported, except a first false record in SYNC_ALL_STATUS.
     * Does nothing when not started.
     */
    public final synchronized void removeState(long l) {
        if (started) {
            final long uid = l;
            executor.execute(new Runnable() {
                public final void run() {
                    states.remove(uid);
                }
            });
        }
    }

    // Sends the packet and, if it has a timeout, schedules a retry until it is acknowledged.
    final void deliver(Packet packet) {
        if (listener != null) {
            // A broadcast packet is addressed to uid 0; any other goes to the first target still
            // in the list, which after some ACKs is the first peer not yet answered.
            listener.onMessage(toJson(packet), packet.broadcast ? 0L : ((Long)packet.uids.get(0)).longValue());
        }
        if (packet.timeout > 0) {
            try {
                // Runs only on the control thread. Each resend schedules a fresh task under the
                // same serial, replacing the entry. With SYNC_AUDIO_MUTE (300 ms, 5 retries), a
                // peer that never ACKs gets 6 sends and the timeout is logged about 1800 ms after
                // the first.
                RetryTask task = new RetryTask(this, packet);
                timer.schedule(task, task.message.timeout);
                pendingAcks.put(packet.serial, task);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Marks the manager stopped at once, so later sendCommand, receive and removeState calls are
     * refused, and queues cancelling the timer, dropping pending ACKs and states and clearing the
     * listener. Tasks queued before it still run first, and the executor thread keeps running.
     */
    public final synchronized void shutdown() {
        OrcTrace.a("RtcNotifyManager_J", "shutdown start");
        if (started) {
            executor.execute(new Runnable() {
                public final void run() {
                    timer.cancel();
                    pendingAcks.clear();
                    states.clear();
                    listener = null;
                }
            });
            started = false;
            OrcTrace.a("RtcNotifyManager_J", "shutdown done");
            return;
        }
        OrcTrace.a("RtcNotifyManager_J", "shutdown no start");
    }
}
