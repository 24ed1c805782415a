/*
 * Runs on the receiver's worker thread as a decode loop that reposts itself. Each run takes frames
 * from the jitter buffer and drops stale frames, zero-sized frames and frames that fail to render.
 * When a refresh is pending it registers the decoder on a key frame, then hands one frame to
 * native rendering and reposts itself with a delay derived from frame timestamps. An adaptive
 * smoothing delay shifts the playback clock: it rises when the buffer keeps coming up empty and
 * falls after long runs of rendered frames. The loop ends once stopWorker sets the stopped flag or
 * clears the handler.
 */
package com.netease.nrtc.video2.sender;

import android.os.SystemClock;

import com.netease.nrtc.trace.OrcTrace;
import com.netease.nrtc.util.DisplayUtil;
import com.netease.nrtc.video2.EncodedFrame;
import com.netease.nrtc.video2.VideoNative;
import com.netease.nrtc.video2.core.CodecUtil;

import java.util.concurrent.atomic.AtomicBoolean;

final class FrameDecodeTask implements Runnable {
    final VideoReceiver receiver;
    /**
     * Last native render result; negative values are error codes handled right after the render
     * call.
     */
    private int renderResult;
    /**
     * Milliseconds until the next run is posted: 20 after an empty poll, otherwise clamped to
     * 10..200 after a rendered frame.
     */
    private long delay;
    /**
     * Highest sequence accepted so far; frames with a lower sequence are recycled unrendered,
     * while equal ones pass.
     */
    private long lastSequence;
    /**
     * Receive time and timestamp of the first rendered frame, used as the scheduling origin; both
     * stay zero until then.
     */
    private long baseReceiveTime;
    private long baseTimestamp;
    /**
     * Empty polls and rendered frames counted since the other last happened; each resets the
     * other.
     */
    private int emptyCount;
    private int smoothCount;
    /**
     * Extra playback lag in milliseconds, kept within 0..300.
     */
    private int smoothDelay;
    /**
     * Set by stopWorker, and checked before each poll and before reposting.
     */
    AtomicBoolean stopped;

    FrameDecodeTask(VideoReceiver receiver) {
        this.receiver = receiver;
        this.renderResult = -1;
        this.delay = 0;
        this.lastSequence = -1;
        this.baseReceiveTime = 0;
        this.baseTimestamp = 0;
        this.emptyCount = 0;
        this.smoothCount = 0;
        this.smoothDelay = 0;
        this.stopped = new AtomicBoolean(false);
    }

    @Override
    public final void run() {
        // Fails unless running on the thread that WorkerStartTask bound.
        this.receiver.decodeThreadGuard.checkThread();
        while (!this.stopped.get()) {
            EncodedFrame encodedFrame = this.receiver.jitterBuffer.mode == 1 ? this.receiver.jitterBuffer.pollSmooth() : this.receiver.jitterBuffer.pollDirect();
            // Frames the jitter buffer dropped go back to the pool here as well as in
            // onPacketReceived.
            if (this.receiver.jitterBuffer.hasDiscarded()) {
                this.receiver.frameQueue.recycle(this.receiver.jitterBuffer.takeDiscarded());
            }
            if (encodedFrame == null) {
                this.delay = 20;
                this.emptyCount++;
                this.smoothCount = 0;
                // After eight empty polls with no rendered frame between them, the lag grows by 60
                // ms, e.g. 240 becomes 300 and then stays capped.
                if (this.emptyCount > 7) {
                    this.smoothDelay += 60;
                    this.emptyCount = 0;
                    if (this.smoothDelay > 300) {
                        this.smoothDelay = 300;
                    }
                    OrcTrace.debug(this.receiver.tag, "smooth render delay increase : " + this.smoothDelay);
                }
                break;
            } else if (encodedFrame.sequence < this.lastSequence) {
                this.receiver.frameQueue.recycle(encodedFrame);
            } else {
                this.lastSequence = encodedFrame.sequence;
                int rotation;
                if (this.receiver.isAutoRotate()) {
                    // Example: orientation 90, frame rotate 0 and display rotation 0 give (270 + 0
                    // + 0) % 360 = 270.
                    rotation = (360 - this.receiver.getOrientation() + encodedFrame.rotate + (360 - DisplayUtil.getDisplayRotation(this.receiver.context)) % 360) % 360;
                } else {
                    rotation = 0;
                }
                if (encodedFrame.width * encodedFrame.height > 0) {
                    // The flag is set only together with a delivered callback, so with no callback
                    // the attempt repeats on later frames.
                    if (!this.receiver.firstFrameSent) {
                        if (this.receiver.callback != null) {
                            this.receiver.callback.onFirstFrame(this.receiver.getChannelId());
                            this.receiver.firstFrameSent = true;
                        }
                    }
                    synchronized (this.receiver.codecLock) {
                        // Registration waits for a key frame, so delta frames keep going to the
                        // current decoder until one arrives.
                        if (this.receiver.needCodecRefresh && encodedFrame.keyFrame) {
                            if (VideoReceiver.registerCodec(this.receiver, encodedFrame.width, encodedFrame.height) != 0) {
                                OrcTrace.warn(this.receiver.tag, this.receiver.getChannelId(), "register codec failed!");
                                // On failure with a hardware type, hardware is turned off globally
                                // and registration is tried once more; the refresh flag is cleared
                                // either way.
                                if (CodecUtil.isHardware(this.receiver.codecType)) {
                                    OrcTrace.warn(this.receiver.tag, this.receiver.getChannelId(), "codec fallback to sw!");
                                    CodecUtil.setHardwareEnabled(false);
                                    CodecUtil.forceHardware.set(false);
                                    VideoReceiver.registerCodec(this.receiver, encodedFrame.width, encodedFrame.height);
                                }
                            }
                            this.receiver.needCodecRefresh = false;
                        }
                    }
                    if (this.receiver.isRendering()) {
                        VideoNative videoNative = this.receiver.videoNative;
                        this.renderResult = videoNative.onRemoteFrameRending2(videoNative.nativeHandle, encodedFrame.data, encodedFrame.dataLen, encodedFrame.keyFrame, encodedFrame.width, encodedFrame.height, rotation);
                    } else {
                        // With rendering off, the frame counts as consumed, so scheduling and
                        // smoothing still advance.
                        this.renderResult = 0;
                    }
                    if (this.renderResult < 0) {
                        // -2000 in hardware mode disables hardware decoding; -2001 in software mode marks the codec as failed
                        if (this.receiver.isHardwareDecoding()) {
                            if (this.renderResult == -2000) {
                                CodecUtil.setHardwareEnabled(false);
                                synchronized (this.receiver.codecLock) {
                                    this.receiver.needCodecRefresh = true;
                                }
                            }
                        } else if (this.renderResult == -2001) {
                            synchronized (this.receiver.codecLock) {
                                if (this.receiver.codecType == 1) {
                                    this.receiver.codecError = true;
                                    this.receiver.needCodecRefresh = true;
                                }
                            }
                        }
                        // Failed frames don't end the run; the loop goes on to the next frame.
                        this.receiver.frameQueue.recycle(encodedFrame);
                    } else {
                        // Schedule the next frame by its timestamp relative to the first rendered one, shifted by the smoothing delay
                        if (this.baseReceiveTime > 0 && this.baseTimestamp > 0) {
                            // Example: base receive 1000, base timestamp 5000, smooth delay 60 and
                            // now 1500 give elapsed 440; a frame timestamp of 5600 then gives
                            // delay 160, so timestamps are treated as milliseconds.
                            long elapsed = SystemClock.elapsedRealtime() - (this.baseReceiveTime + this.smoothDelay);
                            this.delay = encodedFrame.timestamp - this.baseTimestamp - elapsed;
                            if (this.delay > 200) {
                                this.delay = 200;
                            }
                            if (this.delay < 10) {
                                this.delay = 10;
                            }
                        } else {
                            // The first rendered frame sets the origin, and the delay keeps its
                            // previous value.
                            this.baseReceiveTime = encodedFrame.receiveTime;
                            this.baseTimestamp = encodedFrame.timestamp;
                        }
                        this.receiver.frameQueue.recycle(encodedFrame);
                        this.smoothCount++;
                        this.emptyCount = 0;
                        // After 61 rendered frames with no empty poll between them, the lag
                        // shrinks by 10 ms, floored at 0.
                        if (this.smoothCount > 60) {
                            this.smoothDelay -= 10;
                            this.smoothCount = 0;
                            if (this.smoothDelay <= 0) {
                                this.smoothDelay = 0;
                            }
                            OrcTrace.debug(this.receiver.tag, "smooth render delay decrease : " + this.smoothDelay);
                        }
                        // Only one frame is rendered per run.
                        break;
                    }
                } else {
                    this.receiver.frameQueue.recycle(encodedFrame);
                }
            }
        }
        OrcTrace.debug(this.receiver.tag, this.receiver.getChannelId(), "video decoder wait " + this.delay);
        // The handler check under workerLock skips reposting once stopWorker has cleared it.
        if (!this.stopped.get()) {
            synchronized (this.receiver.workerLock) {
                if (this.receiver.handler != null) {
                    this.receiver.handler.postDelayed(this, this.delay);
                }
            }
        }
    }
}
