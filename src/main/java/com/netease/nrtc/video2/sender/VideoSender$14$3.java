/*
 * Processes one captured frame on the sender's thread. It records the arrival time, decides
 * whether to drop the frame to meet the target frame rate, and optionally passes it through the
 * callback's frame filter. It then updates size and crop state, recomputes the encode size, and
 * re-registers the codec when that size changes. Finally it hands the slot's bytes to the native
 * layer for encoding and local rendering. The slot index refers to encodeBuffers filled by
 * VideoSender$14, and each normal return releases that slot once.
 */
package com.netease.nrtc.video2.sender;

import android.os.SystemClock;

import com.netease.nrtc.engine.EngineClock;
import com.netease.nrtc.sdk.common.NRtcVideoFrame;
import com.netease.nrtc.trace.OrcTrace;
import com.netease.nrtc.util.DisplayUtil;
import com.netease.nrtc.util.bitrate.BitrateController;
import com.netease.nrtc.video2.EncodedFrame;
import com.netease.nrtc.video2.FrameSender;
import com.netease.nrtc.video2.VideoFlags;
import com.netease.nrtc.video2.VideoNative;
import com.netease.nrtc.video2.capture.CropInfo;
import com.netease.nrtc.video2.codec.CodecUtil;

final class VideoSender$14$3
implements Runnable {
    final VideoSender$14 owner;
    final int bufferIndex;
    final int dataLength;
    final int width;
    final int height;
    final int format;
    final CropInfo resolution;
    final int rotation;
    final boolean mirrored;
    final long timestamp;

    VideoSender$14$3(VideoSender$14 observer, int bufferIndex, int dataLength, int width, int height, int format, CropInfo cropInfo, int rotation, boolean mirrored, long timestamp) {
        this.owner = observer;
        this.bufferIndex = bufferIndex;
        this.dataLength = dataLength;
        this.width = width;
        this.height = height;
        this.format = format;
        this.resolution = cropInfo;
        this.rotation = rotation;
        this.mirrored = mirrored;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        VideoSender videoSender = this.owner.sender;
        int bufferIndex = this.bufferIndex;
        int dataLength = this.dataLength;
        int width = this.width;
        int height = this.height;
        int format = this.format;
        CropInfo cropInfo = this.resolution;
        int rotation = this.rotation;
        boolean mirrored = this.mirrored;
        long timestamp = this.timestamp;
        // Checks the current thread through timeTracker, whose thread field VideoSender$17 sets to
        // the thread that ran native init.
        videoSender.timeTracker.checkThread();
        // Capture time is made relative to EngineClock.baseTime before it reaches the encoder.
        long captureTime = timestamp - EngineClock.baseTime;
        FrameSender frameSender = videoSender.frameSender;
        long now = SystemClock.elapsedRealtime();
        // incomingFrameTimes keeps the newest time first: entries 0..88 move up one place so index
        // 0 can take now; while index 0 is still zero, as on the first frame, nothing shifts.
        if (frameSender.incomingFrameTimes[0] != 0L) {
            for (int i = 88; i >= 0; --i) {
                frameSender.incomingFrameTimes[i + 1] = frameSender.incomingFrameTimes[i];
            }
        }
        frameSender.incomingFrameTimes[0] = now;
        frameSender.updateIncomingFrameRate(now);
        frameSender = videoSender.frameSender;
        // decide whether this frame is dropped to reach the target frame rate
        boolean drop;
        // A rate of zero or less means no rate is known yet, so the frame is kept.
        if (frameSender.incomingFrameRate <= 0.0f) {
            drop = false;
        } else {
            // Rounds to the nearest int, e.g. 29.6 becomes 30.
            int incomingRate = (int) (frameSender.incomingFrameRate + 0.5f);
            // A target of zero drops every frame.
            if (frameSender.targetFrameRate.get() == 0) {
                drop = true;
            } else {
                drop = false;
                if (incomingRate > frameSender.targetFrameRate.get()) {
                    // overshootModifier carries a remainder from earlier decisions; a negative sum
                    // is clamped to zero and the modifier cleared.
                    int overshoot = frameSender.overshootModifier + (incomingRate - frameSender.targetFrameRate.get());
                    if (overshoot < 0) {
                        overshoot = 0;
                        frameSender.overshootModifier = 0;
                    }
                    // When overshoot is under half the incoming rate, one frame is dropped after
                    // every keepInterval kept frames. For example, incoming 30 and target 20 give
                    // overshoot 10 and keepInterval 3, so after three kept frames one is dropped
                    // and keepCount restarts at 1.
                    if (overshoot != 0 && overshoot * 2 < incomingRate) {
                        // A leftover dropCount from the other branch forces one drop and is
                        // cleared.
                        if (frameSender.dropCount != 0) {
                            frameSender.dropCount = 0;
                            drop = true;
                        } else {
                            int keepInterval = incomingRate / overshoot;
                            if (frameSender.keepCount >= keepInterval) {
                                drop = true;
                                // A negative modifier carries a third of the remainder into the
                                // next overshoot; with 30 and 10 it is zero.
                                frameSender.overshootModifier = -(incomingRate % overshoot) / 3;
                                frameSender.keepCount = 1;
                            } else {
                                frameSender.keepCount++;
                            }
                        }
                    } else {
                        // Otherwise frames are dropped in runs of overshoot / target. For example,
                        // incoming 30 and target 15 give overshoot 15 and dropInterval 1, so
                        // frames alternate drop and keep, and overshoot % target is carried
                        // forward.
                        frameSender.keepCount = 0;
                        int dropInterval = overshoot / frameSender.targetFrameRate.get();
                        if (frameSender.dropCount < dropInterval) {
                            drop = true;
                            frameSender.dropCount++;
                        } else {
                            frameSender.overshootModifier = overshoot % frameSender.targetFrameRate.get();
                            drop = false;
                            frameSender.dropCount = 0;
                        }
                    }
                }
            }
        }
        if (!drop) {
            int nativeFormat;
            // Maps capture format codes to native codes: 17 to 13, 20 to 9, and any other to 0.
            switch (format) {
                case 17: {
                    nativeFormat = 13;
                    break;
                }
                case 20: {
                    nativeFormat = 9;
                    break;
                }
                default: {
                    nativeFormat = 0;
                    break;
                }
            }
            // The filter sees a single reused NRtcVideoFrame whose data is the slot buffer. A
            // nonzero result discards the frame after freeing the slot; otherwise its length,
            // size, format and rotation replace the captured values.
            if (videoSender.frameFilterEnabled.get() && videoSender.errorCallback != null) {
                if (videoSender.videoFrame == null) {
                    videoSender.videoFrame = new NRtcVideoFrame();
                }
                // The native call below reads encodeBuffers[bufferIndex].array(), not
                // videoFrame.data, so a filter's byte changes reach the encoder only if they are
                // made in that buffer.
                videoSender.videoFrame.data = videoSender.encodeBuffers[bufferIndex];
                videoSender.videoFrame.dataLen = dataLength;
                videoSender.videoFrame.width = width;
                videoSender.videoFrame.height = height;
                videoSender.videoFrame.rotate = rotation;
                videoSender.videoFrame.format = nativeFormat;
                if (videoSender.errorCallback.filterFrame(videoSender.videoFrame) != 0) {
                    videoSender.releaseSlot(bufferIndex);
                    return;
                }
                dataLength = videoSender.videoFrame.dataLen;
                width = videoSender.videoFrame.width;
                height = videoSender.videoFrame.height;
                nativeFormat = videoSender.videoFrame.format;
                rotation = videoSender.videoFrame.rotate;
            }
            boolean sizeChanged = false;
            boolean cropChanged = false;
            // sentFrames, pendingRotation and pendingSize hold the last width, height and rotation
            // under limitLock; any difference marks a size change for the encode-size step below.
            synchronized (videoSender.limitLock) {
                if (videoSender.sentFrames != width || videoSender.pendingRotation != height || videoSender.pendingSize != rotation) {
                    videoSender.sentFrames = width;
                    videoSender.pendingRotation = height;
                    videoSender.pendingSize = rotation;
                    sizeChanged = true;
                }
                // The first crop info is stored without counting as a change; a later unequal crop
                // is copied and triggers updateFrameRate outside the lock.
                if (videoSender.cropInfo == null) {
                    videoSender.cropInfo = new CropInfo(cropInfo.width, cropInfo.height);
                } else if (!cropInfo.equals(videoSender.cropInfo)) {
                    videoSender.cropInfo = new CropInfo(cropInfo.width, cropInfo.height);
                    cropChanged = true;
                }
            }
            if (cropChanged) {
                videoSender.updateFrameRate();
            }
            boolean codecChanged = false;
            int targetWidth;
            int targetHeight;
            synchronized (videoSender.configLock) {
                // The target size is recomputed only when fitChanged is set or the frame size or
                // rotation changed.
                if (videoSender.fitChanged || sizeChanged) {
                    int oldWidth = videoSender.targetWidth;
                    int oldHeight = videoSender.targetHeight;
                    videoSender.targetWidth = width;
                    videoSender.targetHeight = height;
                    // When flag 64 is set, the target keeps the raw frame size and fitChanged is
                    // left set.
                    if (!VideoFlags.isSet(64L)) {
                        // A 90 or 270 rotation swaps width and height so the target matches the
                        // rotated frame.
                        if (rotation == 90 || rotation == 270) {
                            videoSender.targetWidth = height;
                            videoSender.targetHeight = width;
                        }
                        if (videoSender.remoteFitSize != null && videoSender.autoCrop) {
                            int fitWidth = videoSender.remoteFitSize.width;
                            int fitHeight = videoSender.remoteFitSize.height;
                            int uncroppedWidth = videoSender.targetWidth;
                            int uncroppedHeight = videoSender.targetHeight;
                            // Crops only when the fit and the target share orientation, trimming
                            // one side to the fit's aspect and clearing the low bit for an even
                            // size. For example, target 1280x720 with fit 640x480 gives 1280*480 >
                            // 720*640, so width becomes 640*720/480 = 960, giving 960x720.
                            if ((fitHeight >= fitWidth && videoSender.targetHeight >= videoSender.targetWidth) || (fitHeight <= fitWidth && videoSender.targetHeight <= videoSender.targetWidth)) {
                                if (videoSender.targetWidth * fitHeight > videoSender.targetHeight * fitWidth) {
                                    videoSender.targetWidth = fitWidth * videoSender.targetHeight / fitHeight & -2;
                                } else {
                                    videoSender.targetHeight = fitHeight * videoSender.targetWidth / fitWidth & -2;
                                }
                            }
                            OrcTrace.info("VideoSender_J", "enable video crop: (" + uncroppedWidth + "," + uncroppedHeight + "->" + videoSender.targetWidth + "," + videoSender.targetHeight + ")");
                        }
                        videoSender.fitChanged = false;
                    }
                    // A changed target resets encodedFrame, informs BitrateController and sets
                    // codecChanged, which stays set until registration below clears it.
                    if (oldHeight != videoSender.targetHeight || oldWidth != videoSender.targetWidth) {
                        int encodeWidth = videoSender.targetWidth;
                        int encodeHeight = videoSender.targetHeight;
                        videoSender.timeTracker.checkThread();
                        videoSender.encodedFrame = new EncodedFrame();
                        videoSender.encodedFrame.format = 999;
                        videoSender.encodedFrame.width = encodeWidth;
                        videoSender.encodedFrame.height = encodeHeight;
                        BitrateController.getInstance().setVideoSize(videoSender.targetWidth, videoSender.targetHeight);
                        videoSender.codecChanged = true;
                    }
                }
                targetWidth = videoSender.targetWidth;
                targetHeight = videoSender.targetHeight;
                // Re-registration is decided by the field, not only by this frame's resize, so a
                // flag already set before this frame is also acted on.
                if (videoSender.codecChanged) {
                    codecChanged = true;
                }
            }
            // onFirstFrameCaptured fires once while pendingFlag stays true; with no callback set
            // the flag stays false, so a later frame can still report it.
            if (!videoSender.pendingFlag && videoSender.errorCallback != null) {
                videoSender.errorCallback.onFirstFrameCaptured(videoSender.captureInfo);
                videoSender.pendingFlag = true;
            }
            if (codecChanged) {
                // If registration fails while isCodecSupported is true, hardware coding is turned
                // off globally and registration is tried once more; the flag is cleared whatever
                // the outcome.
                if (videoSender.registerCodec() != 0 && videoSender.isCodecSupported()) {
                    OrcTrace.error("VideoSender_J", "register codec failed!");
                    OrcTrace.error("VideoSender_J", "codec fallback to sw!");
                    CodecUtil.setHardwareCodecEnabled(false);
                    CodecUtil.hardwareCodecAvailable.set(false);
                    if (videoSender.registerCodec() != 0) {
                        OrcTrace.error("VideoSender_J", "register codec failed again!");
                    }
                }
                videoSender.codecChanged = false;
            }
            VideoNative videoNative = videoSender.videoNative;
            byte[] frameData = videoSender.encodeBuffers[bufferIndex].array();
            // Only a zero result from onFrameCaptured lets the frame go on to encoding and local
            // rendering, each gated by its own switch.
            if (videoNative.onFrameCaptured(videoNative.nativeHandle, frameData, dataLength, nativeFormat, width, height, rotation, targetWidth, targetHeight) == 0) {
                if (videoSender.isSendingEnabled()) {
                    VideoNative encoder = videoSender.videoNative;
                    int orientation = videoSender.getOrientation();
                    encoder.encodeCaptureFrame(encoder.nativeHandle, captureTime, orientation, mirrored);
                }
                if (videoSender.isRenderingEnabled()) {
                    // Counter-rotates the display rotation: 90 becomes 270, and 0 stays 0 because
                    // of the modulo.
                    int renderRotation = (360 - DisplayUtil.getDisplayRotation(videoSender.context)) % 360;
                    VideoNative renderer = videoSender.videoNative;
                    renderer.renderCaptureFrame(renderer.nativeHandle, renderRotation, mirrored);
                }
            }
        } else {
            // Frames dropped by the rate decision are counted in statD for the periodic log in
            // VideoSender$14.
            synchronized (videoSender.timingLock) {
                videoSender.statD += 1L;
            }
        }
        // Frees the slot for both kept and dropped frames; the filter's reject path returns early
        // after its own release.
        videoSender.releaseSlot(bufferIndex);
    }
}
