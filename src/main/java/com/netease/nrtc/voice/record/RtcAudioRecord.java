/*
 * Captures 16-bit mono audio through an Android AudioRecord. startRecording builds the recorder at
 * the configured sample rate, starts it, launches an AudioRecordThread and schedules the watchdog
 * every 2000 ms. stopRecording stops and joins the thread, releases the effects and recorder, and
 * cancels the watchdog. All listener notifications are posted as runnables to a main-looper
 * handler, so they arrive asynchronously. Package-private fields are shared with the capture
 * thread and the tasks. Public methods synchronize on the instance.
 */
package com.netease.nrtc.voice.record;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioRecord;
import android.os.Handler;
import android.os.Looper;

import com.netease.nrtc.trace.OrcTrace;
import com.netease.nrtc.util.AudioConfig;
import com.netease.nrtc.util.PermissionUtil;
import com.netease.nrtc.util.thread.LatchWaiter;

public final class RtcAudioRecord {

    /**
     * A single instance, so removeCallbacks in stopRecording cancels exactly the runnable that was
     * posted.
     */
    private final Runnable watchdogTask = new WatchdogTask(this);

    private Context context;
    private RtcAudioEffects effects;
    AudioDataCallback dataCallback;
    ProblemItemClickListener listener;
    /**
     * Bound to the main looper, so listener tasks and watchdog checks run on the main thread, not
     * the capture thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Allocated by initRecording2 to hold 10 ms of samples and reused by every read on the capture
     * thread.
     */
    byte[] buffer;
    AudioRecord audioRecord;
    FrameCounter frameCounter = new FrameCounter();
    private AudioRecordThread thread;

    public RtcAudioRecord(Context context, AudioDataCallback callback, ProblemItemClickListener listener) {
        this.context = context;
        // effects may be null; every method here that uses it checks for null first.
        this.effects = RtcAudioEffects.create();
        this.dataCallback = callback;
        this.listener = listener;
    }

    /**
     * Returns frames per 10 ms buffer on success, or -1 when permission is missing, a recorder
     * already exists, the minimum size query fails, or construction fails. For example, 48000 Hz
     * gives 480 frames and a 960-byte buffer. startRecording treats any result <= 0 as failure.
     */
    @SuppressLint("NewApi")
    private int initRecording2(int sampleRate) {
        OrcTrace.info("RtcAudioRecord_J", "initRecording(sampleRate=" + sampleRate + ", channels=" + 1 + ")");
        if (!PermissionUtil.hasRecordAudioPermission(this.context)) {
            OrcTrace.error("RtcAudioRecord_J", "RECORD_AUDIO permission is missing");
            return -1;
        } else if (audioRecord != null) {
            OrcTrace.error("RtcAudioRecord_J", "InitRecording() called twice without StopRecording()");
            return -1;
        } else {
            // 10 ms of 16-bit mono samples
            int framesPerBuffer = sampleRate / 100;
            // Two bytes per 16-bit sample, e.g. 16000 Hz gives 160 frames and 320 bytes.
            buffer = new byte[framesPerBuffer * 2];
            int AUDIO_FORMAT = 2; // 16bit PCM
            int AUDIO_CHANNEL = 16; // single channel
            int AUDIO_SOURCE = 7; // voice communication

            int minBufferSize = AudioRecord.getMinBufferSize(sampleRate, AUDIO_CHANNEL, AUDIO_FORMAT);
            int audioSource = AUDIO_SOURCE;

            // -1 and -2 are AudioRecord.ERROR and AudioRecord.ERROR_BAD_VALUE.
            if (minBufferSize == -1 || minBufferSize == -2) {
                OrcTrace.error("RtcAudioRecord_J", "AudioRecord.getMinBufferSize failed: " + minBufferSize);
                return -1;
            }

            // Twice the platform minimum, but never smaller than one read, e.g. a minimum of 1280
            // with a 960-byte buffer gives 2560.
            int bufferSizeInBytes = Math.max(minBufferSize * 2, buffer.length);

            try {
                this.audioRecord = new AudioRecord(audioSource, sampleRate, AUDIO_CHANNEL, AUDIO_FORMAT, bufferSizeInBytes);
            } catch (IllegalArgumentException e) {
                OrcTrace.error("RtcAudioRecord_J", e.getMessage());
                return -1;
            }

            // The constructor can return an uninitialized recorder without throwing; releasing it
            // clears the field so the "called twice" guard does not block a retry.
            if (this.audioRecord == null || this.audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                OrcTrace.error("RtcAudioRecord_J", "Failed to create a new AudioRecord instance");
                releaseAudioRecord();
                return -1;
            }

            // Effects attach only once the recorder exists, because they bind to its audio session
            // id.
            if (this.effects != null) {
                this.effects.attach(this.audioRecord.getAudioSessionId());
            }

            return framesPerBuffer;
        }
    }

    /**
     * start recording audio and the freeze watchdog; returns false when the recorder fails to initialize or start
     */
    public final synchronized boolean startRecording() {

        OrcTrace.info("RtcAudioRecord_J", "startRecording");
        // try to start recording
        if (this.audioRecord != null) {
            // An existing recorder is only logged; the method still returns true without starting
            // anything.
            OrcTrace.error("RtcAudioRecord_J", "Audio recorder is already running");
        } else {
            // The old thread is asked to stop but is not joined, and its reference is overwritten
            // further down.
            if (thread != null) {
                thread.requestStop();
                OrcTrace.error("RtcAudioRecord_J", "Audio thread is already running");
            }
            // Posted before initialization, so the listener gets onPreStart even when the start
            // then fails.
            handler.post(new PreStartTask(this));

            int sampleRate = (AudioConfig.load(this.context)).sampleRate;
            // A result <= 0 covers both -1 and a zero frame count.
            if (initRecording2(sampleRate) <= 0) {
                handler.post(new InitErrorTask(this));

                return false;
            }

            try {
                this.audioRecord.startRecording();
            } catch (IllegalStateException e) {
                OrcTrace.error("RtcAudioRecord_J", "AudioRecord.startRecording failed: " + e.getMessage());
                // Releasing clears audioRecord so a later startRecording passes the "already
                // running" check.
                releaseAudioRecord();
                handler.post(new StartErrorTask(this));

                return false;
            }

            // Returning without an exception does not prove capture began, so the state is checked
            // explicitly.
            if (this.audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                OrcTrace.error("RtcAudioRecord_J", "AudioRecord.startRecording failed");
                releaseAudioRecord();
                handler.post(new StartFailedTask(this));

                return false;
            }
            // start thread
            thread = new AudioRecordThread(this, "AudioRecordJavaThread");
            // Started only after the recording state is confirmed; the thread checks that state
            // again before reading.
            thread.start();
            handler.post(new StartedTask(this));
            // The first watchdog check runs 2000 ms after start and then reschedules itself.
            handler.postDelayed(watchdogTask, 2000);
        }

        return true;
    }

    /**
     * Nulling the field lets initRecording2 and startRecording create a new recorder later.
     */
    private void releaseAudioRecord() {
        if (this.audioRecord != null) {
            this.audioRecord.release();
            this.audioRecord = null;
        }
    }

    /**
     * Returns false if effects are missing or the platform lacks AEC, which also forces the stored
     * wish to false. It also returns false if an AEC instance exists and the request differs from
     * the stored wish. Otherwise it stores the wish and returns true, including a repeat of the
     * current value while active.
     */
    public final synchronized boolean setAecEnabled(boolean enabled) {
        if (this.effects == null) {
            OrcTrace.error("RtcAudioRecord_J", "Platform built-in AEC is not supported on this platform");
            return false;
        }

        RtcAudioEffects effects = this.effects;
        OrcTrace.info("RtcAudioEffects_J", "set platform built-in AEC -> " + enabled);
        if (!RtcAudioEffects.isAecSupported()) {
            OrcTrace.info("RtcAudioEffects_J", "Platform AEC is not supported");
            effects.shouldEnableAec = false;
            return false;
        }
        if (effects.aec != null && enabled != effects.shouldEnableAec) {
            OrcTrace.info("RtcAudioEffects_J", "Platform AEC state can't be modified while recording");
            return false;
        }
        effects.shouldEnableAec = enabled;
        return true;
    }

    /**
     * stop record in audio record
     */
    public final synchronized void stopRecording() {
        OrcTrace.info("RtcAudioRecord_J", "stopRecording");

        // The thread is stopped and joined first, so no read uses the recorder while it is being
        // released; a join timeout is only logged and the reference is cleared anyway.
        if (this.thread != null) {
            this.thread.requestStop();
            if (!LatchWaiter.join(this.thread)) {
                OrcTrace.error("RtcAudioRecord_J", "Join of AudioRecordJavaThread timed out");
            }

            this.thread = null;
        }

        // Releasing and nulling each effect instance also lets the set*Enabled methods change
        // their stored state again.
        if (this.effects != null) {
            RtcAudioEffects effects = this.effects;
            OrcTrace.info("RtcAudioEffects_J", "release audio effects");
            if (effects.aec != null) {
                effects.aec.release();
                effects.aec = null;
            }
            if (effects.agc != null) {
                effects.agc.release();
                effects.agc = null;
            }
            if (effects.ns != null) {
                effects.ns.release();
                effects.ns = null;
            }
        }

        if (this.audioRecord != null) {
            this.audioRecord.release();
            this.audioRecord = null;
        }
        // Posted on every call, even when nothing was recording.
        handler.post(new StoppedTask(this));

        // Cancels a pending watchdog check so it cannot report a freeze after the stop.
        handler.removeCallbacks(watchdogTask);
    }

    /**
     * Same rules as setAecEnabled, applied to AGC; a conflicting change while an AGC instance
     * exists is logged as an error.
     */
    public final synchronized boolean setAgcEnabled(boolean enabled) {
        if (this.effects == null) {
            OrcTrace.error("RtcAudioRecord_J", "Platform built-in AGC is not supported on this platform");
            return false;
        }

        RtcAudioEffects effects = this.effects;
        OrcTrace.info("RtcAudioEffects_J", "set platform built-in AGC -> " + enabled);
        if (!RtcAudioEffects.isAgcSupported()) {
            OrcTrace.info("RtcAudioEffects_J", "Platform AGC is not supported");
            effects.shouldEnableAgc = false;
            return false;
        }
        if (effects.agc != null && enabled != effects.shouldEnableAgc) {
            OrcTrace.error("RtcAudioEffects_J", "Platform AGC state can't be modified while recording");
            return false;
        }
        effects.shouldEnableAgc = enabled;
        return true;
    }

    /**
     * Same rules as setAecEnabled, applied to NS; a conflicting change while an NS instance exists
     * is logged as an error.
     */
    public final synchronized boolean setNsEnabled(boolean enabled) {
        if (this.effects == null) {
            OrcTrace.error("RtcAudioRecord_J", "Platform built-in NS is not supported on this platform");
            return false;
        }

        RtcAudioEffects effects = this.effects;
        OrcTrace.info("RtcAudioEffects_J", "set platform built-in NS -> " + enabled);
        if (!RtcAudioEffects.isNsSupported()) {
            OrcTrace.info("RtcAudioEffects_J", "Platform NS is not supported");
            effects.shouldEnableNs = false;
            return false;
        }
        if (effects.ns != null && enabled != effects.shouldEnableNs) {
            OrcTrace.error("RtcAudioEffects_J", "Platform NS state can't be modified while recording");
            return false;
        }
        effects.shouldEnableNs = enabled;
        return true;
    }
}
