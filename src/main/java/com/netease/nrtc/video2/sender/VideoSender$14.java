/*
 * Capturer observer for the sender. Start and stop events set the running flag at once and post
 * callback tasks. Each captured frame is copied into a pooled direct buffer slot and posted as a
 * VideoSender$14$3 task. It also keeps capture counters under timingLock and periodically logs
 * frame-rate statistics before clearing them. A slot acquired here is released either here, when
 * posting fails, or by the posted task.
 */
package com.netease.nrtc.video2.sender;

import android.os.SystemClock;

import com.netease.nrtc.trace.OrcTrace;
import com.netease.nrtc.video2.FrameSender;
import com.netease.nrtc.video2.capture.CaptureFormat;
import com.netease.nrtc.video2.capture.CapturerObserver;
import com.netease.nrtc.video2.capture.CropInfo;

import java.nio.Buffer;
import java.nio.ByteBuffer;

final class VideoSender$14
implements CapturerObserver {
    final VideoSender sender;

    VideoSender$14(VideoSender videoSender) {
        this.sender = videoSender;
    }

    @Override
    public final void onCapturerStopped() {
        this.sender.running.set(false);
        OrcTrace.info("VideoSender_J", "onCapturerStopped");
        this.sender.post(new VideoSender$14$2(this));
    }

    @Override
    public final void onCapturerStarted(boolean started) {
        this.sender.running.set(true);
        OrcTrace.info("VideoSender_J", "onCapturerStarted -> " + started);
        this.sender.post(new VideoSender$14$1(this, started));
    }

    @Override
    public final void onFrameCaptured(ByteBuffer frame, int length, CaptureFormat captureFormat, int rotation, boolean mirrored, long timestamp) {
        synchronized (this.sender.timingLock) {
            this.sender.statB += 1L;
        }
        // acquireSlot returns -1 when no slot is free; the frame is then dropped and counted in
        // statC.
        int slot = this.sender.acquireSlot();
        if (slot != -1) {
            ByteBuffer buffer = this.sender.encodeBuffers[slot];
            // The slot's buffer is reused across frames, and a new direct buffer is allocated only
            // when it is missing or smaller than length, so each slot's capacity only grows.
            if (buffer == null || buffer.capacity() < length) {
                buffer = ByteBuffer.allocateDirect(length);
                this.sender.encodeBuffers[slot] = buffer;
            }
            ((Buffer) frame).position(0);
            ((Buffer) buffer).position(0);
            // Copies from the frame's start into the slot's start; both positions were reset just
            // above so earlier reads or writes do not shift the copy.
            buffer.put(frame);
            int width = captureFormat.width;
            int height = captureFormat.height;
            CropInfo cropInfo = captureFormat.cropInfo;
            int format = captureFormat.format;
            // If post refuses the task, the slot is released here, since no task will release it.
            if (!this.sender.post(new VideoSender$14$3(this, slot, length, width, height, format, cropInfo, rotation, mirrored, timestamp))) {
                this.sender.releaseSlot(slot);
            }
            VideoSender videoSender = this.sender;
            synchronized (videoSender.timingLock) {
                long elapsed = SystemClock.elapsedRealtime() - videoSender.startTime;
                // With resetFlag 1 a report is due after 20 s. For example, 600 frames in 20000 ms
                // give cameraFps = (600000 + 10000) / 20000 = 30, rounded to the nearest int.
                if (elapsed >= videoSender.resetFlag * 20000) {
                    int requestedFps;
                    synchronized (videoSender.fpsLock) {
                        requestedFps = videoSender.requestedFps;
                    }
                    int cameraFps = (int) ((videoSender.statB * 1000L + elapsed / 2L) / elapsed);
                    FrameSender frameSender = videoSender.frameSender;
                    frameSender.updateIncomingFrameRate(SystemClock.elapsedRealtime());
                    int decimatorIn = (int) (frameSender.incomingFrameRate + 0.5f);
                    FrameSender decimator = videoSender.frameSender;
                    decimator.updateIncomingFrameRate(SystemClock.elapsedRealtime());
                    int decimatorOut = Math.min(decimator.targetFrameRate.get(), (int) (decimator.incomingFrameRate + 0.5f));
                    OrcTrace.info("VideoSender_J", "Camera input:" + videoSender.statB + ", dropByBuffer:" + videoSender.statC + ", dropByFPS:" + videoSender.statD);
                    OrcTrace.info("VideoSender_J", "Camera Fps:" + cameraFps + ", Decimator In:" + decimatorIn + ", Decimator Out:" + decimatorOut);
                    OrcTrace.info("VideoSender_J", "Request Fps:" + requestedFps + ", Target Fps:" + videoSender.getFrameRate());
                    // the statistics interval grows every second report
                    if (++videoSender.statA % 2 == 0) {
                        videoSender.resetFlag++;
                    }
                    // Counters and the start time restart after each report, so each report covers
                    // only its own interval.
                    videoSender.statB = 0L;
                    videoSender.statD = 0L;
                    videoSender.statC = 0L;
                    videoSender.startTime = SystemClock.elapsedRealtime();
                }
            }
        } else {
            synchronized (this.sender.timingLock) {
                this.sender.statC += 1L;
            }
        }
    }
}
