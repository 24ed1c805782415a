/*
 * Captures camera frames, encodes them through a native video encoder and sends each encoded frame
 * to the send engine as a packet whose header layout depends on the protocol version. startSend
 * builds a Camera2 capturer whose observer gives each raw buffer to videoNative.encodeFrame, using
 * one of two buffer slots. onEncoded, the encoder frame listener, copies the output, adds a header
 * and calls engine.sendVideo. Native calls for codec setup, bitrate, timestamps and rendering run
 * on a dedicated "sender" HandlerThread through post or postAndWait; dispose clears that handler
 * so later posts are dropped. Setters store configuration under small per-topic locks and set
 * codecChanged, so the next bitrate task registers the codec again.
 */
package com.netease.nrtc.video2.sender;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.view.SurfaceView;

import com.netease.nrtc.engine.EngineClock;
import com.netease.nrtc.engine.SendEngine;
import com.netease.nrtc.sdk.common.NRtcVideoFrame;
import com.netease.nrtc.trace.OrcTrace;
import com.netease.nrtc.util.DeviceInfo;
import com.netease.nrtc.util.FitSize;
import com.netease.nrtc.util.ScalingTypes;
import com.netease.nrtc.util.bitrate.BitrateController;
import com.netease.nrtc.util.bitrate.BitrateRange;
import com.netease.nrtc.util.threads.LatchWaiter;
import com.netease.nrtc.util.threads.TimeTracker;
import com.netease.nrtc.video2.EncodedFrame;
import com.netease.nrtc.video2.EncoderCallbacks;
import com.netease.nrtc.video2.FrameSender;
import com.netease.nrtc.video2.SenderListener;
import com.netease.nrtc.video2.VideoFlags;
import com.netease.nrtc.video2.VideoNative;
import com.netease.nrtc.video2.capture.CameraCapturer;
import com.netease.nrtc.video2.capture.CaptureFormats;
import com.netease.nrtc.video2.capture.Capturer;
import com.netease.nrtc.video2.capture.CapturerObserver;
import com.netease.nrtc.video2.capture.camera.Camera2Capturer;
import com.netease.nrtc.video2.capture.camera.CameraUtil;
import com.netease.nrtc.video2.codec.CodecUtil;
import com.netease.nrtc.video2.codec.ErrorCallback;
import com.netease.nrtc.video2.packet.CodecParams;
import com.netease.nrtc.video2.packet.VideoPacket;
import com.netease.nrtc.video2.gl.EglBase;
import com.netease.nrtc.video2.gl.SurfaceTextureHelper;
import com.netease.nrtc.video2.render2.RenderCallback;
import com.netease.nrtc.video2.render2.SurfaceViewRender;
import com.netease.nrtc.video2.render2.VideoRenderer;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One instance acts as the bitrate change listener (registered in startSend), the encoded-frame
 * listener and the render callback (passed to SurfaceViewRender.init in attachRender).
 */
public final class VideoSender extends SenderBase
        implements com.netease.nrtc.util.bitrate.ChangeListener, SenderListener, EncoderCallbacks.FrameListener, RenderCallback {
    /**
     * Written by setChannelId and read through getChannelId, both under channelLock; every engine
     * callback and error report is tagged with it.
     */
    long channelId;
    NRtcVideoFrame videoFrame;
    private Capturer capturer;
    private SurfaceTextureHelper surfaceHelper;
    private SurfaceView localView;
    /**
     * Direct buffer reused across onEncoded calls. It is replaced only when an incoming encoder
     * buffer has a larger capacity, so it never shrinks.
     */
    private ByteBuffer encodeInput;
    /**
     * Packet bytes handed to engine.sendVideo. It is sized to the encoded buffer capacity plus 24
     * header bytes and grows in the same way as encodeInput.
     */
    private byte[] encodeOutput;
    private int frameWidth;
    private int frameHeight;
    EncodedFrame encodedFrame;
    Object captureInfo;
    final Object fpsLock = new Object();
    int requestedFps;
    int cameraOpeningState;
    int frameRate;
    int sentFrames;
    /**
     * Rotation of the latest captured frame. It is forced to 0 while autoCrop is on.
     */
    int pendingRotation;
    /**
     * Latest encodeFrame result: -1 means an encode error and 0 means the slot is freed at once.
     * Any other value leaves the slot claimed.
     */
    int pendingSize;
    CaptureFormats.CropInfo cropInfo;
    int targetWidth;
    int targetHeight;
    /**
     * Together with traceCount, limits the latency trace in onEncoded to every 20th frame and at
     * most 8 lines until resetCounter re-arms it.
     */
    private int frameCounter = 0;
    private AtomicInteger traceCount = new AtomicInteger(0);
    private final Object captureLock = new Object();
    /**
     * While true, onBufferReceived drops every captured frame before it reaches the encoder.
     */
    AtomicBoolean frameFilterEnabled = new AtomicBoolean(false);
    /**
     * Counts key frames and wraps from 127 back to 0, so packets carry values 0 to 126.
     */
    private byte keyFrameCounter = 0;
    private long sentCount = 0L;
    ErrorCallback errorCallback = null;
    /**
     * Set when a frame found no free slot. The next frame is then encoded into slot 0 without
     * calling acquireSlot.
     */
    boolean pendingFlag = false;
    int codecType = -1;
    final Object codecLock = new Object();
    ByteBuffer[] encodeBuffers = new ByteBuffer[2];
    /**
     * True marks a slot as free for acquireSlot. The constructor sets both to true, acquireSlot
     * flips one to false and releaseSlot sets it back to true.
     */
    private boolean[] slotInUse = new boolean[2];
    private final Object slotLock = new Object();
    VideoRenderer renderer = null;
    SurfaceViewRender surfaceRender = null;
    final Object renderLock = new Object();
    private final Object handlerLock = new Object();
    final Object sizeLock = new Object();
    final Object limitLock = new Object();
    FitSize remoteFitSize = null;
    boolean autoCrop = true;
    /**
     * Set by setRemoteFitSize, and by setAutoCrop only when the crop mode actually changes.
     */
    boolean fitChanged = true;
    /**
     * Selects the packet header layout in onEncoded. Versions 0, 1 and 2 are handled; any other
     * value produces length -1.
     */
    private int protocolVersion = 2;
    /**
     * Starts true so that the first setBitrate task registers the codec before it applies a
     * bitrate.
     */
    boolean codecChanged = true;
    private int videoFormat = 5;
    /**
     * Stays 0 until registerCodec sets it to 1 for codec 1 on protocol versions above 0. It drives
     * the important flag and is written into the v1 and v2 headers.
     */
    private int protocolFlags = 0;
    private int videoCodec = 1;
    /**
     * A value of 0 tells registerCodec to use the controller's default bitrate.
     */
    private int bitrate = 0;
    private boolean frameSkip = false;
    final Object configLock = new Object();
    private boolean sendingEnabled = false;
    private final Object sendLock = new Object();
    private boolean renderingEnabled = false;
    private final Object renderingLock = new Object();
    private final Object channelLock = new Object();
    private int orientation = 0;
    private final Object orientationLock = new Object();
    /**
     * Gates the setBitrate task and chooses between the two branches of setFrameRate.
     */
    AtomicBoolean running = new AtomicBoolean(false);
    /**
     * A value of 1 asks the next captured frame to log its size and rotation once. Guarded by
     * timingLock.
     */
    int resetFlag = 1;
    int statA = 0;
    long startTime = 0L;
    long statB = 0L;
    long statC = 0L;
    long statD = 0L;
    final Object timingLock = new Object();
    /**
     * Bridges capturer events to the sender: start and stop go to the engine, and raw buffers go
     * into the native encoder.
     */
    private CapturerObserver captureCallback = new CapturerObserver() {

        public void onCapturerStarted(boolean paramAnonymousBoolean) {
            OrcTrace.info("VideoSender_J", "onCapturerStarted " + VideoSender.this.getChannelId());
            if (VideoSender.this.engine != null) {
                VideoSender.this.engine.onCapturerStarted(VideoSender.this.getChannelId(), paramAnonymousBoolean);
            }
        }

        public void onCapturerStopped() {
            OrcTrace.info("VideoSender_J", "onCapturerStopped " + VideoSender.this.getChannelId());
            if (VideoSender.this.engine != null) {
                VideoSender.this.engine.onCapturerStopped(VideoSender.this.getChannelId());
            }
        }

        // Runs for each captured buffer. Frames are dropped while sending is disabled or the frame
        // filter is on; otherwise the frame is encoded into a claimed slot.
        public void onBufferReceived(int paramAnonymousInt1, int paramAnonymousInt2, int paramAnonymousInt3, long paramAnonymousLong, boolean paramAnonymousBoolean) {
            if (!VideoSender.this.isSendingEnabled()) {
                return;
            }
            if (VideoSender.this.frameFilterEnabled.get()) {
                OrcTrace.error("VideoSender_J", "FrameFilter Enabled!");
                return;
            }
            synchronized (VideoSender.this.timingLock) {
                if (VideoSender.this.resetFlag == 1) {
                    OrcTrace.info("VideoSender_J", "frame " + paramAnonymousInt1 + "x" + paramAnonymousInt2 + " rotation:" + paramAnonymousInt3);
                    VideoSender.this.resetFlag = 0;
                }
            }
            // With autoCrop on, the stored rotation is 0 whatever the capture reports. The raw
            // rotation still goes to encodeFrame below.
            VideoSender.this.pendingRotation = VideoSender.this.autoCrop ? 0 : paramAnonymousInt3;
            synchronized (VideoSender.this.slotLock) {
                // After a frame was skipped for lack of a slot, the next frame reuses slot 0
                // directly. Otherwise the lowest free slot is claimed; -1 means both slots are
                // claimed.
                int i = VideoSender.this.pendingFlag ? 0 : VideoSender.this.acquireSlot();
                if (i >= 0) {
                    VideoSender.this.pendingSize = VideoSender.this.videoNative.encodeFrame(VideoSender.this.videoNative.handle, i, paramAnonymousInt1, paramAnonymousInt2, paramAnonymousInt3, paramAnonymousBoolean, paramAnonymousLong);
                    // On an error the slot is freed at once so capture does not stall. A positive
                    // size clears pendingFlag and keeps the slot claimed until releaseSlot is
                    // called.
                    if (VideoSender.this.pendingSize == -1) {
                        VideoSender.this.releaseSlot(i);
                        OrcTrace.error("VideoSender_J", "encode error, release bufIndex:" + i);
                    } else {
                        VideoSender.this.pendingFlag = false;
                        if (VideoSender.this.pendingSize == 0) {
                            VideoSender.this.releaseSlot(i);
                        }
                    }
                } else {
                    // No slot was free. The frame is dropped and pendingFlag routes the next frame
                    // to slot 0.
                    OrcTrace.error("VideoSender_J", "pending video frame");
                    VideoSender.this.pendingFlag = true;
                }
            }
        }
    };
    /**
     * An open failure reports camera error code 1 and stops sending. A runtime error reports code
     * 2 without stopping, and a disconnect is only forwarded.
     */
    private CameraCapturer.CameraCallback cameraCallback = new CameraCapturer.CameraCallback() {
        public void onCameraOpenFail(String paramAnonymousString) {
            OrcTrace.error("VideoSender_J", "onCameraOpenFail " + paramAnonymousString);
            if (VideoSender.this.engine != null) {
                VideoSender.this.engine.onCameraError(VideoSender.this.getChannelId(), 1, paramAnonymousString);
            }
            VideoSender.this.stopSend();
        }

        public void onCameraDisconnected() {
            OrcTrace.error("VideoSender_J", "onCameraDisconnected");
            if (VideoSender.this.engine != null) {
                VideoSender.this.engine.onCameraDisconnected(VideoSender.this.getChannelId());
            }
        }

        public void onCameraError(String paramAnonymousString) {
            OrcTrace.error("VideoSender_J", "onCameraError " + paramAnonymousString);
            if (VideoSender.this.engine != null) {
                VideoSender.this.engine.onCameraError(VideoSender.this.getChannelId(), 2, paramAnonymousString);
            }
        }
    };
    /**
     * A completed switch is forwarded to the engine with the new camera index. A switch error is
     * only logged.
     */
    private CameraCapturer.CameraSwitchObserver switchCallback = new CameraCapturer.CameraSwitchObserver() {
        public void onSwitchComplete(int paramAnonymousInt) {
            OrcTrace.info("VideoSender_J", "onSwitchComplete " + paramAnonymousInt);
            if (VideoSender.this.engine != null) {
                VideoSender.this.engine.onSwitchComplete(VideoSender.this.getChannelId(), paramAnonymousInt);
            }
        }

        public void onSwitchError(int paramAnonymousInt, String paramAnonymousString) {
            OrcTrace.error("VideoSender_J", "onSwitchError: " + paramAnonymousInt + ", " + paramAnonymousString);
        }
    };
    Context context;
    private SendEngine engine;
    FrameSender frameSender;
    private VideoPacket.VideoPacketBuffer frameBuilder;
    private EglBase.Context eglContext;
    private HandlerThread senderThread;
    private Handler senderHandler;
    TimeTracker timeTracker;
    VideoNative videoNative;

    /**
     * Builds the helpers, starts the sender thread and waits until the native encoder is
     * initialized on it, so every later post finds a ready native instance.
     */
    public VideoSender(Context paramContext, EglBase.Context paramContext2, SendEngine paramSendEngine, ErrorCallback paramErrorCallback) {
        synchronized (this.handlerLock) {
            this.context = paramContext;
            this.engine = paramSendEngine;
            this.errorCallback = paramErrorCallback;
            this.frameSender = new FrameSender();
            this.frameBuilder = new VideoPacket.VideoPacketBuffer();
            this.encodedFrame = new EncodedFrame();
            this.eglContext = paramContext2;
            // Priority -8 is higher than the default thread priority of 0.
            this.senderThread = new HandlerThread("sender", -8);
            this.senderThread.start();
            this.senderHandler = new Handler(this.senderThread.getLooper());
            this.timeTracker = new TimeTracker();
            // Both encode slots start free.
            Arrays.fill(this.slotInUse, true);
            this.videoNative = new VideoNative();
            // postAndWait takes handlerLock again on the same thread; Java monitors are reentrant.
            // The task itself takes no lock, so the wait cannot deadlock.
            postAndWait(new Runnable() {
                public void run() {
                    VideoSender.this.videoNative.init(VideoSender.this.frameSender);
                }
            });
            return;
        }
    }

    /**
     * Takes captureLock. setFrameSize and setFrameRate call it while holding sizeLock, so the
     * order is sizeLock before captureLock. Without a capturer it only logs.
     */
    private void changeCaptureFormat(int paramInt1, int paramInt2, int paramInt3) {
        synchronized (this.captureLock) {
            if (this.capturer == null) {
                OrcTrace.error("VideoSender_J", "changeCaptureFormat : Capturer is null!");
            } else {
                this.capturer.changeCaptureFormat(paramInt1, paramInt2, paramInt3);
            }
            return;
        }
    }

    // Runs the task at the front of the sender queue and blocks until it has finished.
    private void postAndWait(final Runnable paramRunnable) {
        // If dispose has already cleared the handler, this returns without running the task. It
        // must not be called on the sender thread itself, because it would wait on a task that can
        // never start.
        final CountDownLatch localCountDownLatch = new CountDownLatch(1);
        synchronized (this.handlerLock) {
            if (this.senderHandler == null) {
                return;
            }
            this.senderHandler.postAtFrontOfQueue(new Runnable() {
                public void run() {
                    paramRunnable.run();
                    localCountDownLatch.countDown();
                }
            });
        }
        LatchWaiter.await(localCountDownLatch);
    }

    /**
     * Re-arms the latency trace in onEncoded for up to 8 more lines.
     */
    private void resetCounter() {
        this.traceCount.set(0);
    }

    /**
     * Makes the next captured frame log its dimensions and rotation.
     */
    private void resetState() {
        synchronized (this.timingLock) {
            this.resetFlag = 1;
            return;
        }
    }

    @Override
    public final void requestKeyFrame() {
        // Runs asynchronously on the sender thread and is silently dropped after dispose.
        post(new Runnable() {
            public void run() {
                VideoSender.this.videoNative.requestKeyFrame(VideoSender.this.videoNative.handle);
            }
        });
    }

    @Override
    public final void setBitrate(final int paramInt) {
        // The value is stored at once so that registerCodec, which reads this.bitrate, picks it up
        // even if the task below skips.
        synchronized (this.configLock) {
            this.bitrate = paramInt;
            OrcTrace.info("VideoSender_J", "set bitrate -> " + paramInt);
        }
        post(new Runnable() {
            public void run() {
                if (!VideoSender.this.isRunning()) {
                    return;
                }
                // Pending codec changes from checkCodecChange, setVideoFormat or updateFrameRate
                // are applied here, before the bitrate, and the flag is cleared even when
                // registration fails.
                if (VideoSender.this.codecChanged) {
                    if ((VideoSender.this.registerCodec() != 0) && (VideoSender.this.errorCallback != null)) {
                        VideoSender.this.errorCallback.onError(VideoSender.this.getChannelId(), 3, "register codec failed");
                    }
                    VideoSender.this.codecChanged = false;
                }
                VideoSender.this.videoNative.setBitrate(VideoSender.this.videoNative.handle, paramInt);
            }
        });
    }

    @Override
    public final void setFrameSize(int paramInt1, int paramInt2) {
        OrcTrace.info("VideoSender_J", "setFrameSize " + paramInt1 + "x" + paramInt2);
        synchronized (this.sizeLock) {
            // The same size only logs. A new size reopens the capture format with the current
            // frame rate. In both cases the stored size is updated and tracing is re-armed.
            if ((paramInt1 == this.frameWidth) && (paramInt2 == this.frameHeight)) {
                OrcTrace.info("VideoSender_J", "frame  " + paramInt1 + "x" + paramInt2 + " already exist!");
            } else {
                changeCaptureFormat(paramInt1, paramInt2, this.frameRate);
            }
            this.frameWidth = paramInt1;
            this.frameHeight = paramInt2;
        }
        resetState();
        resetCounter();
    }

    @Override
    public final void setCaptureFormat(final int paramInt1, final int paramInt2, final int paramInt3) {
        // Unlike setFrameSize, this applies the format on the sender thread and does not update
        // frameWidth, frameHeight or frameRate.
        post(new Runnable() {
            public void run() {
                VideoSender.this.changeCaptureFormat(paramInt1, paramInt2, paramInt3);
            }
        });
    }

    @Override
    public final void setTimestamp(final long paramLong) {
        // Blocks the caller until the native side has the new timestamp, so frames encoded
        // afterwards use it.
        postAndWait(new Runnable() {
            public void run() {
                OrcTrace.info("VideoSender_J", "channel" + VideoSender.this.getChannelId() + " setTimestamp->" + paramLong);
                VideoSender.this.videoNative.setTimestamp(VideoSender.this.videoNative.handle, paramLong);
            }
        });
    }

    @Override
    public final void setVideoInfo(long paramLong, final boolean paramBoolean, final String paramString) {
        post(new Runnable() {
            public void run() {
                OrcTrace.info("VideoSender_J", "setVideoInfo -> " + paramBoolean + " info=" + paramString);
                VideoSender.this.videoNative.setVideoInfo(VideoSender.this.videoNative.handle, paramBoolean, paramString);
            }
        });
    }

    @Override
    public final void setLocalView(SurfaceView paramSurfaceView) {
        synchronized (this.captureLock) {
            this.localView = paramSurfaceView;
            return;
        }
    }

    @Override
    public final void setRemoteFitSize(FitSize paramFitSize) {
        synchronized (this.configLock) {
            this.remoteFitSize = paramFitSize;
            this.fitChanged = true;
            OrcTrace.info("VideoSender_J", "set remote fit size -> " + (paramFitSize == null ? "null" : paramFitSize.toString()));
            return;
        }
    }

    @Override
    public final void enableSending(boolean paramBoolean) {
        synchronized (this.sendLock) {
            OrcTrace.info("VideoSender_J", " enable sending -> " + paramBoolean);
            this.sendingEnabled = paramBoolean;
            return;
        }
    }

    @Override
    public final void startSend(boolean paramBoolean, int paramInt1, int paramInt2, int paramInt3) {
        OrcTrace.info("VideoSender_J", "start : " + (paramBoolean ? "front" : "back") + paramInt1 + "x" + paramInt2 + "@" + paramInt3);
        synchronized (this.captureLock) {
            if (this.capturer != null) {
                OrcTrace.error("VideoSender_J", "startSend : Capturer is running!");
                return;
            }
        }
        synchronized (this.sizeLock) {
            this.frameWidth = paramInt1;
            this.frameHeight = paramInt2;
            this.frameRate = paramInt3;
        }
        synchronized (this.captureLock) {
            // CameraUtil.getCameraName receives index 1 for front and 0 for back.
            String cameraName = CameraUtil.getCameraName(paramBoolean ? 1 : 0);
            OrcTrace.info("VideoSender_J", "startSend on camera : " + cameraName);
            try {
                CameraCapturer.CameraCallback callback = this.cameraCallback;
                // If construction throws, capturer stays null and the failure path below runs.
                this.capturer = new Camera2Capturer(cameraName, callback);
            } catch (Exception e) {
                OrcTrace.error("VideoSender_J", e.getMessage());
            }
            if (this.capturer != null) {
                try {
                    this.surfaceHelper = SurfaceTextureHelper.create("capturer", this.eglContext);
                    this.capturer.initialize(this.surfaceHelper, this.context, this.captureCallback, this.localView);
                    this.capturer.startCapture(paramInt1, paramInt2, paramInt3);
                } catch (Exception e) {
                    // A failure after construction disposes the capturer and surface helper and
                    // nulls both, so stopSend and dispose later find nothing to release.
                    this.capturer.dispose();
                    this.capturer = null;
                    if (this.surfaceHelper != null) {
                        this.surfaceHelper.dispose();
                    }
                    this.surfaceHelper = null;
                    OrcTrace.error("VideoSender_J", e.getMessage());
                }
            }
            // stopSend is posted rather than called so it runs after this method releases
            // captureLock. The bitrate listener is never registered on this path.
            if (this.capturer == null) {
                post(new Runnable() {
                    public void run() {
                        VideoSender.this.stopSend();
                    }
                });
                return;
            }
        }
        // Only a started capturer reaches here. The send frame rate is set, bitrate changes start
        // flowing to onChange, and startTime is recorded.
        this.frameSender.setFramerate(paramInt3);
        BitrateController.getInstance().registerListener(this, true);
        synchronized (this.timingLock) {
            this.startTime = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public final void onChange(boolean paramBoolean1, boolean paramBoolean2, boolean paramBoolean3) {
        if ((paramBoolean1 || paramBoolean3)) {
            setBitrate(BitrateController.getInstance().computeBitrate().defaultBitrate);
        }
    }

    @Override
    public final boolean attachRender(SurfaceViewRender paramSurfaceViewRender, boolean paramBoolean, int paramInt) {
        boolean bool2 = VideoFlags.isSet(128L);
        boolean bool1 = false;
        if (!bool2) {
            synchronized (this.handlerLock) {
                if (this.senderHandler == null) {
                    return false;
                }
            }
            synchronized (this.renderLock) {
                if (paramSurfaceViewRender != null) {
                    // A render already bound to this channel only gets its mirror, scaling and
                    // layout refreshed. One bound elsewhere, or bound while this sender holds
                    // none, throws.
                    if (paramSurfaceViewRender.attached()) {
                        if (this.surfaceRender == null) {
                            throw new RuntimeException("the canvas already attached a user");
                        }
                        if (paramSurfaceViewRender.attachedId() != getChannelId()) {
                            throw new RuntimeException("A render already exists");
                        }
                        this.surfaceRender.setMirror(paramBoolean);
                        this.surfaceRender.setScalingType(ScalingTypes.fromIndex(paramInt));
                        this.surfaceRender.requestLayout();
                        return true;
                    }
                    // tryAttachId claims the render for this channel id; it fails when another
                    // sender claimed it first.
                    if (!paramSurfaceViewRender.tryAttachId(getChannelId())) {
                        OrcTrace.error("VideoSender_J", getChannelId(), "try attach id error");
                        return false;
                    }
                    paramSurfaceViewRender.init(this.eglContext, this);
                    paramSurfaceViewRender.setMirror(paramBoolean);
                    paramSurfaceViewRender.setScalingType(ScalingTypes.fromIndex(paramInt));
                    // The previous render is released only after the new one is initialized, so a
                    // preview exists throughout the swap.
                    if (this.surfaceRender != null) {
                        this.surfaceRender.release();
                        this.surfaceRender = null;
                    }
                    this.surfaceRender = paramSurfaceViewRender;
                    this.surfaceRender.requestLayout();
                } else if (this.surfaceRender != null) {
                    this.surfaceRender.release();
                    this.surfaceRender = null;
                }
            }
            // Waits so the native side already knows about the render before attachRender returns
            // true.
            postAndWait(new Runnable() {
                public void run() {
                    boolean hasRender;
                    synchronized (VideoSender.this.renderLock) {
                        hasRender = VideoSender.this.surfaceRender != null;
                    }
                    VideoSender.this.videoNative.encodeRawData(VideoSender.this.videoNative.handle, hasRender);
                }
            });
            bool1 = true;

        }
        return bool1;
    }

    /**
     * Returns false once dispose has cleared the handler or when Handler.post rejects the task.
     * Callers mostly ignore the result.
     */
    final boolean post(Runnable paramRunnable) {
        synchronized (this.handlerLock) {
            return this.senderHandler != null && this.senderHandler.post(paramRunnable);
        }
    }

    @Override
    public final void flushSend() {
        post(new Runnable() {
            public void run() {
                VideoSender.this.videoNative.requestFlush(VideoSender.this.videoNative.handle);
            }
        });
    }

    @Override
    public final void setDeviceOrientation(int paramInt) {
        synchronized (this.orientationLock) {
            this.orientation = paramInt;
            OrcTrace.info("VideoSender_J", "device orientation->" + paramInt);
            return;
        }
    }

    @Override
    public final void checkCodecChange() {
        synchronized (this.configLock) {
            if (this.videoCodec != CodecUtil.selectCodec(this.context, this.targetWidth, this.targetHeight)) {
                this.codecChanged = true;
                OrcTrace.info("VideoSender_J", "reset video codec");
            }
        }
        resetCounter();
    }

    @Override
    public final void setProtocolVersion(int paramInt) {
        synchronized (this.configLock) {
            OrcTrace.info("VideoSender_J", "set protocol ver -> " + paramInt);
            this.protocolVersion = paramInt;
            return;
        }
    }

    @Override
    public final void setChannelId(long paramLong) {
        OrcTrace.info("VideoSender_J", "setChannelId->" + paramLong);
        synchronized (this.channelLock) {
            this.channelId = paramLong;
            return;
        }
    }

    @Override
    public final void enableRendering(boolean paramBoolean) {
        synchronized (this.renderingLock) {
            OrcTrace.info("VideoSender_J", " enable rending -> " + paramBoolean);
            this.renderingEnabled = paramBoolean;
            return;
        }
    }

    @Override
    public final void setVideoFormat(int paramInt) {
        synchronized (this.configLock) {
            if (this.videoFormat != paramInt) {
                this.videoFormat = paramInt;
                this.codecChanged = true;
            }
            OrcTrace.info("VideoSender_J", "set format -> " + paramInt);
            return;
        }
    }

    @Override
    public final void setAutoCrop(boolean paramBoolean) {
        synchronized (this.configLock) {
            if (this.autoCrop != paramBoolean) {
                this.fitChanged = true;
            }
            this.autoCrop = paramBoolean;
        }
        OrcTrace.info("VideoSender_J", "set video auto crop->" + paramBoolean);
    }

    @Override
    public final boolean isSendingEnabled() {
        synchronized (this.sendLock) {
            return this.sendingEnabled;
        }
    }

    @Override
    public final void stopSend() {
        OrcTrace.info("VideoSender_J", "stop");
        BitrateController.getInstance().registerListener(this, false);
        synchronized (this.captureLock) {
            if (this.capturer == null) {
                OrcTrace.error("VideoSender_J", "stopSend : capturer is null");
            } else {
                try {
                        // An interrupted stop is logged, and dispose still runs.
                        this.capturer.stopCapture();
                    }catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                this.capturer.dispose();
                this.capturer = null;
            }
            if (this.surfaceHelper != null) {
                this.surfaceHelper.dispose();
                this.surfaceHelper = null;
            }
            return;
        }
    }

    @Override
    public final void setMaxEncodeSize(final int paramInt) {
        post(new Runnable() {
            public void run() {
                VideoSender.this.videoNative.setMaxEncodeSize(VideoSender.this.videoNative.handle, paramInt);
            }
        });
    }

    @Override
    public final void setFrameFilter(boolean paramBoolean) {
        OrcTrace.info("VideoSender_J", "set frame filter " + paramBoolean);
        this.frameFilterEnabled.set(paramBoolean);
    }

    @Override
    public final void switchCamera() {
        OrcTrace.info("VideoSender_J", "switchCamera");
        synchronized (this.captureLock) {
            if (this.capturer == null) {
                if (this.errorCallback != null) {
                    this.errorCallback.onError(getChannelId(), 11, "switchCamera : capturer is null");
                }
            } else if ((this.capturer instanceof CameraCapturer)) {
                ((CameraCapturer)this.capturer).switchCamera(this.switchCallback);
            }
            return;
        }
    }

    @Override
    public final void setFrameRate(int paramInt) {
        if (!this.running.get()) {
            synchronized (this.sizeLock) {
                this.frameRate = paramInt;
            }
        } else {
            int i;
            synchronized (this.sizeLock) {
                i = this.frameRate;
            }
            // A known crop limit replaces the stored rate as the ceiling; for example, with
            // maxFramerate 24, a request for 30 reopens capture but a request for 20 does not.
            synchronized (this.limitLock) {
                if (this.cropInfo != null) {
                    i = this.cropInfo.maxFramerate;
                }
            }
            synchronized (this.sizeLock) {
                if (paramInt > i) {
                    changeCaptureFormat(this.frameWidth, this.frameHeight, paramInt);
                }
                this.frameRate = paramInt;
            }
            this.frameSender.setFramerate(paramInt);
            // The native update runs on the sender thread because updateFrameRate may call into
            // videoNative directly.
            post(new Runnable() {
                public void run() {
                    VideoSender.this.updateFrameRate();
                }
            });
            resetState();
            resetCounter();
        }
    }

    @Override
    public final void setFrameSkip(boolean paramBoolean) {
        synchronized (this.configLock) {
            OrcTrace.info("VideoSender_J", "set codec frame skip -> " + paramBoolean);
            this.frameSkip = paramBoolean;
            return;
        }
    }

    @Override
    public final void dispose() {
        OrcTrace.info("VideoSender_J", "dispose");
        // Capture stops before the native instance is destroyed, outside handlerLock: startSend
        // takes captureLock before handlerLock.
        synchronized (this.captureLock) {
            if (this.capturer != null) {
                try {
                    this.capturer.stopCapture();
                } catch (InterruptedException localInterruptedException) {
                    localInterruptedException.printStackTrace();
                }
                this.capturer.dispose();
                this.capturer = null;
            }
            if (this.surfaceHelper != null) {
                this.surfaceHelper.dispose();
            }
        }
        // handlerLock is held across postAndWait (reentrant), so no other post can slip in between
        // the destroy task and the handler being cleared.
        synchronized (this.handlerLock) {
            if (this.senderHandler == null) {
                return;
            }
            postAndWait(new Runnable() {
                public void run() {
                    // A handle of 0 means there is no native instance, so the teardown calls are
                    // skipped.
                    if (VideoSender.this.videoNative.handle != 0L) {
                        VideoSender.this.videoNative.stopRawDataSend(VideoSender.this.videoNative.handle);
                        VideoSender.this.videoNative.stopReceive(VideoSender.this.videoNative.handle);
                        VideoSender.this.videoNative.endRpcThread(VideoSender.this.videoNative.handle);
                        VideoSender.this.videoNative.onDestroy(VideoSender.this.videoNative.handle);
                    }
                }
            });
            // From here, post returns false and postAndWait returns immediately, so late calls
            // become no-ops.
            this.senderHandler = null;
        }
        // quit lets the looper end; the destroy task has already finished, because postAndWait
        // waited for it.
        this.senderThread.quit();
        synchronized (this.renderLock) {
            if (this.renderer != null) {
                this.renderer.dispose();
                this.renderer = null;
            }
            if (this.surfaceRender != null) {
                this.surfaceRender.release();
                this.surfaceRender = null;
            }
        }
        OrcTrace.info("VideoSender_J", "statistics -> (send:" + this.sentCount + ")");
    }

    /**
     * Indexes outside 0 and 1, including the -1 from a failed acquireSlot, are ignored.
     */
    final void releaseSlot(int paramInt) {
        synchronized (this.slotLock) {
            if ((paramInt >= 0) && (paramInt < 2)) {
                this.slotInUse[paramInt] = true;
            }
            return;
        }
    }

    @Override
    public final boolean isHardwareCodec() {
        synchronized (this.codecLock) {
            return CameraUtil.isHardware(this.codecType);
        }
    }

    @Override
    public final int getCodecType() {
        synchronized (this.codecLock) {
            return this.codecType;
        }
    }

    @Override
    public final boolean isCodecSupported() {
        synchronized (this.configLock) {
            return CodecUtil.isSupported(this.videoCodec);
        }
    }

    @Override
    public final boolean startRender() {
        return (isRenderingEnabled()) && (post(new Runnable() {
            public void run() {
                VideoSender.this.videoNative.requestStartRawDataSendThread(VideoSender.this.videoNative.handle);
            }
        }));
    }

    @Override
    public final int getVideoSizeLevel() {
        int j = 0;
        int i = 0;
        synchronized (this.configLock) {
            int k = this.targetWidth;
            int m = this.targetHeight;
            if (k * m > 0) {
                i = this.targetWidth;
                j = this.targetHeight;
            }
        }
        if (i * j == 0) {
            synchronized (this.sizeLock) {
                i = this.frameWidth;
                j = this.frameHeight;
            }
        }
        return CodecUtil.getSizeLevel(i, j);
    }

    @Override
    public final boolean isRunning() {
        return this.running.get();
    }

    @Override
    public final boolean isFrameFilterEnabled() {
        return this.frameFilterEnabled.get();
    }

    public final boolean isRenderingEnabled() {
        synchronized (this.renderingLock) {
            return this.renderingEnabled;
        }
    }

    /**
     * Runs on the sender thread. For codec 1 the new rate is applied by registering the codec
     * again at the next bitrate task; for other codecs it goes straight to the encoder.
     */
    final void updateFrameRate() {
        this.timeTracker.check();

        int i = getFrameRate();
        synchronized (this.configLock) {
            if (this.videoCodec == 1) {
                this.codecChanged = true;
            } else {
                VideoNative localVideoNative = this.videoNative;
                localVideoNative.setFramerate(localVideoNative.handle, i);
            }
            return;
        }
    }

    @Override
    public final int onEncoded(ByteBuffer paramByteBuffer, int paramInt1, byte paramByte1, byte paramByte2, long paramLong1, long paramLong2, boolean paramBoolean, int paramInt2) {
        this.timeTracker.check();
        // The copy starts from position 0 of the source buffer after rewind. Reusing the
        // destination avoids a direct allocation per frame.
        if ((this.encodeInput == null) || (this.encodeInput.capacity() < paramByteBuffer.capacity())) {
            this.encodeInput = ByteBuffer.allocateDirect(paramByteBuffer.capacity());
        }
        paramByteBuffer.rewind();
        this.encodeInput.rewind();
        this.encodeInput.put(paramByteBuffer);
        this.encodedFrame.dataLen = paramInt1;
        this.encodedFrame.data = this.encodeInput;
        this.encodedFrame.frameType = paramByte1;
        this.encodedFrame.temporalId = paramByte2;
        this.encodedFrame.timestamp = paramLong1;
        // When the boolean is true the rotation is mirrored: 90 becomes (360-90)%360 = 270, and 0
        // stays 0.
        this.encodedFrame.rotate = paramBoolean ? (360 - paramInt2) % 360 : paramInt2;
        long l = SystemClock.elapsedRealtime();
        if (isSendingEnabled()) {
            this.timeTracker.check();
            // Only frame type 1 advances the counter; every frame carries its current value. After
            // the 126th key frame the next one wraps it to 0.
            if (this.encodedFrame.frameType == 1) {
                this.keyFrameCounter++;
                if (this.keyFrameCounter == 127) {
                    this.keyFrameCounter = 0;
                }
            }
            this.encodedFrame.keyFrameIndex = this.keyFrameCounter;
            this.encodedFrame.flags = this.protocolFlags;
            this.encodedFrame.important = false;
            // Key frames are always important. Other frames are important only when protocol flag
            // bit 1 is set on versions above 0 and the temporal id is 0 or 1.
            if (this.encodedFrame.frameType == 1 || (this.protocolVersion > 0) && ((this.protocolFlags & 1) != 0) && (((this.encodedFrame.temporalId == 0) || (this.encodedFrame.temporalId == 1)))) {
                this.encodedFrame.important = true;
            }
            // Sized from the buffer capacity rather than dataLen, so one allocation covers every
            // later frame up to that capacity.
            if ((this.encodeOutput == null) || (this.encodeOutput.length < this.encodedFrame.data.capacity() + 24)) {
                this.encodeOutput = new byte[this.encodedFrame.data.capacity() + 24];
            }
            // Serialize the frame behind a header whose layout depends on the protocol version.
            VideoPacket.VideoPacketBuffer packetBuffer = this.frameBuilder;
            EncodedFrame frame = this.encodedFrame;
            byte[] output = this.encodeOutput;
            int j;
            switch (this.protocolVersion) {
                // Version 0 header: data length, timestamp, width and height ahead of the payload,
                // in a buffer sized dataLen plus 20.
                case 0: {
                    int size = frame.dataLen + 20;
                    if (packetBuffer.buffer.capacity() < size) {
                        packetBuffer.buffer = ByteBuffer.allocate(size);
                    }
                    packetBuffer.writer.wrap(packetBuffer.buffer.array());
                    packetBuffer.writer.put(frame.dataLen).put(frame.timestamp);
                    packetBuffer.writer.put(frame.width).put(frame.height);
                    packetBuffer.writer.put(frame.data, frame.dataLen);
                    j = packetBuffer.writer.writeTo(output);
                    break;
                }
                case 1: {
                    // Version 1 header: the constant 24, the timestamp, width and height as
                    // shorts, key frame index, frame type, temporal id, a zero byte and the flags,
                    // in a buffer sized dataLen plus 24.
                    int size = frame.dataLen + 24;
                    if (packetBuffer.buffer.capacity() < size) {
                        packetBuffer.buffer = ByteBuffer.allocate(size);
                    }
                    packetBuffer.writer.wrap(packetBuffer.buffer.array());
                    packetBuffer.writer.put(24).put(frame.timestamp);
                    packetBuffer.writer.put((short) frame.width).put((short) frame.height);
                    packetBuffer.writer.put(frame.keyFrameIndex).put(frame.frameType);
                    packetBuffer.writer.put(frame.temporalId).put((byte) 0);
                    packetBuffer.writer.put(frame.flags);
                    packetBuffer.writer.put(frame.data, frame.dataLen);
                    j = packetBuffer.writer.writeTo(output);
                    break;
                }
                case 2: {
                    // Version 2 is version 1 with the zero byte replaced by a two-bit rotation
                    // code.
                    int size = frame.dataLen + 24;
                    if (packetBuffer.buffer.capacity() < size) {
                        packetBuffer.buffer = ByteBuffer.allocate(size);
                    }
                    packetBuffer.writer.wrap(packetBuffer.buffer.array());
                    packetBuffer.writer.put(24).put(frame.timestamp);
                    packetBuffer.writer.put((short) frame.width).put((short) frame.height);
                    packetBuffer.writer.put(frame.keyFrameIndex).put(frame.frameType);
                    packetBuffer.writer.put(frame.temporalId);
                    int rotation;
                    // Rotation is sent in quarter turns: 90 maps to 1, 180 to 2, 270 to 3; 0, 360
                    // and any other angle map to 0.
                    switch (frame.rotate) {
                        case 0:
                        case 360:
                            rotation = 0;
                            break;
                        case 90:
                            rotation = 1;
                            break;
                        case 180:
                            rotation = 2;
                            break;
                        case 270:
                            rotation = 3;
                            break;
                        default:
                            rotation = 0;
                            break;
                    }
                    packetBuffer.writer.put((byte) rotation);
                    packetBuffer.writer.put(frame.flags);
                    packetBuffer.writer.put(frame.data, frame.dataLen);
                    j = packetBuffer.writer.writeTo(output);
                    break;
                }
                default:
                    // Any other version gives length -1, which is still passed to sendVideo.
                    j = -1;
                    break;
            }
            if (this.engine != null) {
                // Important frames are sent with priority 2, all others with 0. sentCount feeds
                // the statistics line in dispose.
                this.engine.sendVideo(this.encodeOutput, j, this.encodedFrame.important ? 2 : 0);
                this.sentCount += 1L;
            }
        }
        // frameCounter advances only while fewer than 8 traces have been logged, so frames 0, 20,
        // ... 140 are traced, then tracing pauses until resetCounter.
        if (this.traceCount.get() < 8 && this.frameCounter++ % 20 == 0) {
            long l1 = SystemClock.elapsedRealtime();
            // Latency from the frame timestamp to now, corrected by the engine clock offset.
            // sendTime covers only the packing and send above.
            long delay = l1 - paramLong1 - EngineClock.offset;
            OrcTrace.info("VideoSender_J", "trace Frame to send:" + delay + " encTime:" + paramLong2 + " sendTime:" + (l1 - l) + " keyFrame:" + (paramByte1 == 1));
            this.traceCount.incrementAndGet();
        }
        return 0;
    }

    /**
     * Returns the stored rate capped by the crop limit; for example, 30 with maxFramerate 24 gives
     * 24. Without cropInfo the stored rate is returned as is.
     */
    final int getFrameRate() {
        int i;
        synchronized (this.sizeLock) {
            i = this.frameRate;
        }
        synchronized (this.limitLock) {
            if ((this.cropInfo != null) && (i > this.cropInfo.maxFramerate)) {
                i = this.cropInfo.maxFramerate;
            }
        }
        return i;
    }

    /**
     * Picks the codec for the target size, derives complexity, codec parameters and bitrate, then
     * registers with the native encoder and returns its status; nonzero makes setBitrate report
     * error 3.
     */
    final int registerCodec() {
        this.timeTracker.check();
        // Read before configLock is taken, so sizeLock and limitLock are never nested inside
        // configLock here.
        int i = getFrameRate();
        synchronized (this.configLock) {
            this.videoCodec = CodecUtil.selectCodec(this.context, this.targetWidth, this.targetHeight);
            BitrateController.getInstance().setVideoQuality(this.videoCodec);
            int k;
            // Device levels 1-2 give complexity 0, levels 3-4 give 1, and any other level gives 2.
            switch (DeviceInfo.getLevel()) {
                case 1:
                case 2:
                    k = 0;
                    break;
                case 3:
                case 4:
                    k = 1;
                    break;
                default:
                    k = 2;
                    break;
            }
            String str = "";
            // Only codec 1 on protocol versions above 0 gets serialized codec parameters; all
            // other cases pass an empty string.
            if ((this.protocolVersion > 0) && (this.videoCodec == 1)) {
                this.protocolFlags = 1;
                CodecParams localCodecParams = new CodecParams();
                localCodecParams.layers = 4;
                localCodecParams.interval = 16;
                localCodecParams.threshold = -1;
                boolean bool;
                // Frame skipping is requested only when enabled and the target size level is at
                // least 4.
                if ((this.frameSkip) && (CodecUtil.getSizeLevel(this.targetWidth, this.targetHeight) >= 4)) {
                    bool = true;
                } else {
                    bool = false;
                }
                localCodecParams.frameSkip = bool;
                str = localCodecParams.serialize();
            }
            BitrateRange localBitrateRange = BitrateController.getInstance().computeBitrate();
            // An unset bitrate takes the controller default, and a value below the minimum is
            // raised to it. For example, with a minimum of 200, a stored 100 is registered as 200.
            if (this.bitrate == 0) {
                int j = localBitrateRange.defaultBitrate;
                this.bitrate = j;
            }
            if (this.bitrate < localBitrateRange.minBitrate) {
                this.bitrate = localBitrateRange.minBitrate;
            }
            // VideoFlags bit 64 switches raw data on regardless of whether a render is attached.
            if (VideoFlags.isSet(64L)) {
                VideoNative localVideoNative = this.videoNative;
                localVideoNative.encodeRawData(localVideoNative.handle, true);
            }
            VideoNative localVideoNative = this.videoNative;
            return localVideoNative.registerSendCodec(localVideoNative.handle, this.videoCodec, this.targetWidth, this.targetHeight, i, this.bitrate, 5242880, k, str);
        }
    }

    /**
     * Scans from index 0, so slot 0 is preferred. Returns -1 when both slots are claimed.
     */
    final int acquireSlot() {
        synchronized (this.slotLock) {
            for (int i = 0; i < 2; i++) {
                if (this.slotInUse[i]) {
                    this.slotInUse[i] = false;
                    return i;
                }
            }
            return -1;
        }
    }

    final int getOrientation() {
        synchronized (this.orientationLock) {
            return this.orientation;
        }
    }

    final long getChannelId() {
        synchronized (this.channelLock) {
            return this.channelId;
        }
    }
}
