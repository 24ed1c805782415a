/*
 * Receives packetized video for one channel, unpacks each packet into a pooled frame, and pushes
 * it into a jitter buffer. Decoding and rendering run on a private HandlerThread, started lazily
 * by an unpacked packet that arrives while a surface view is set. That worker runs
 * WorkerStartTask, then FrameDecodeTask and WatchdogTask, and stopWorker tears it down through
 * WorkerStopTask. Native observer callbacks are posted to the worker and forwarded to the
 * ErrorCallback by small task classes. Each setting has its own lock; workerLock guards the
 * handler and thread, codecLock the codec choice and refresh flag, and surfaceLock the view and
 * renderer.
 */
package com.netease.nrtc.video2.sender;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import com.netease.nrtc.trace.OrcTrace;
import com.netease.nrtc.util.DeviceInfo;
import com.netease.nrtc.util.DisplayUtil;
import com.netease.nrtc.util.concurrent.LatchWaiter;
import com.netease.nrtc.util.concurrent.TimeTracker;
import com.netease.nrtc.util.pool.FramePool;
import com.netease.nrtc.video2.EncodedFrame;
import com.netease.nrtc.video2.JitterBuffer;
import com.netease.nrtc.video2.VideoFlags;
import com.netease.nrtc.video2.VideoNative;
import com.netease.nrtc.video2.VideoObserver;
import com.netease.nrtc.video2.codec.HwCodecSupport;
import com.netease.nrtc.video2.core.CodecUtil;
import com.netease.nrtc.video2.core.ErrorCallback;
import com.netease.nrtc.video2.gl.EglBase;
import com.netease.nrtc.video2.packet.VideoPacket;
import com.netease.nrtc.video2.render2.RenderCallback;
import com.netease.nrtc.video2.render2.SurfaceViewRender;
import com.netease.nrtc.video2.render2.VideoRenderer;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class VideoReceiver extends ReceiverBase implements VideoObserver.FrameListener, RenderCallback {
    /**
     * Numbers worker threads across all instances, giving the names receiver_0, receiver_1 and so
     * on.
     */
    private static AtomicInteger workerCount = new AtomicInteger(0);
    /**
     * One instance, reposted every 30 seconds for as long as the worker lives.
     */
    private Runnable watchdogTask = new WatchdogTask(this);
    /**
     * Bound to the worker thread by WorkerStartTask and cleared by WorkerStopTask.
     */
    TimeTracker decodeThreadGuard;
    FramePool frameQueue;
    /**
     * Set by FrameDecodeTask once the first-frame callback has been delivered.
     */
    boolean firstFrameSent = false;
    /**
     * Chosen by registerCodec and read under codecLock; starts at 1.
     */
    int codecType = 1;
    /**
     * Set by FrameDecodeTask on a -2001 render result in software mode; it makes the next
     * registerCodec pick type 2.
     */
    boolean codecError = false;
    final Object codecLock = new Object();
    EglBase eglBase;
    private int protocolVersion;
    ErrorCallback callback;
    /**
     * Time of the last received packet, read by WatchdogTask.
     */
    AtomicLong lastActiveTime = new AtomicLong(0);
    String tag = "VideoReceiver_J";
    private VideoPacket.VideoPacketUnpacker unpacker;
    private HandlerThread workerThread;
    VideoNative videoNative = new VideoNative();
    /**
     * Non-null from worker start until stopWorker; every post checks it under workerLock.
     */
    Handler handler;
    private FrameDecodeTask decodeTask;
    JitterBuffer jitterBuffer;
    private int format = 5;
    /**
     * Starts true so the first key frame registers a codec; stopWorker, refreshCodec, setFormat
     * and render errors set it again.
     */
    boolean needCodecRefresh = true;
    VideoRenderer renderer = null;
    /**
     * Current view; a worker is only started while one is set.
     */
    SurfaceViewRender surfaceView = null;
    final Object surfaceLock = new Object();
    private boolean receiving = false;
    private final Object receivingLock = new Object();
    private boolean rendering = false;
    private final Object renderingLock = new Object();
    private long channelId = 0;
    private final Object channelIdLock = new Object();
    private int orientation = 0;
    private final Object orientationLock = new Object();
    final Object workerLock = new Object();
    private boolean autoRotate = true;
    private final Object autoRotateLock = new Object();
    Context context;
    EglBase.Context eglContext;
    private final Object protocolVersionLock = new Object();

    /**
     * Reports whether the currently registered codec type is a hardware one.
     */
    @Override
    public final boolean isHardwareDecoding() {
        boolean hardware;
        synchronized (this.codecLock) {
            hardware = CodecUtil.isHardware(this.codecType);
        }
        return hardware;
    }

    /**
     * Must run on the worker thread. Picks a decoder type, stores it in codecType and registers it
     * natively, returning the native result, which the caller treats as failure when nonzero.
     * Example without forcing: 640x360 is 230400 pixels, above 200000, so with fewer than 7 cores
     * hardware support decides; otherwise it is at most 350000 and software type 1 is used.
     * 1280x720 (921600) asks about hardware support on any core count, and 320x240 stays software.
     */
    static int registerCodec(VideoReceiver videoReceiver, int width, int height) {
        boolean useHardware;
        videoReceiver.decodeThreadGuard.checkThread();
        // Protocol version 0 or below, or an earlier codec error, selects type 2 unless flag 36 is
        // set.
        boolean fallbackCodec = videoReceiver.getProtocolVersion() <= 0 || videoReceiver.codecError;
        int type = 1;
        if (VideoFlags.isEnabled(36L)) {
            type = 4;
        } else if (fallbackCodec) {
            type = 2;
        } else {
            // Hardware decoding is only tried for large frames unless it is forced
            if (CodecUtil.forceHardware.get()) {
                HwCodecSupport.refresh();
                useHardware = HwCodecSupport.isDecoderSupported();
            } else if (((long) (width * height)) <= 200000) {
                useHardware = false;
            } else if (DeviceInfo.getCpuCoreCount() < 7 || ((long) (width * height)) > 350000) {
                useHardware = HwCodecSupport.isDecoderSupported();
            } else {
                useHardware = false;
            }
            if (useHardware) {
                type = 4;
            }
        }
        videoReceiver.codecType = type;
        VideoNative videoNative = videoReceiver.videoNative;
        return videoNative.registerReceiveCodec(videoNative.nativeHandle, videoReceiver.codecType, width, height);
    }

    /**
     * Only stores its arguments and builds the jitter buffer and unpacker; no thread or native
     * instance exists until packets arrive with a view set.
     */
    public VideoReceiver(Context context, EglBase.Context eglContext, FramePool framePool, ErrorCallback errorCallback, long channelId, int protocolVersion) {
        synchronized (this.workerLock) {
            this.context = context;
            this.callback = errorCallback;
            this.channelId = channelId;
            this.protocolVersion = protocolVersion;
            this.frameQueue = framePool;
            this.jitterBuffer = new JitterBuffer(channelId, new DelayListener(this));
            this.decodeThreadGuard = new TimeTracker();
            this.unpacker = new VideoPacket.VideoPacketUnpacker();
            this.eglContext = eglContext;
            OrcTrace.info(this.tag, this.channelId, "create receiver");
        }
    }

    final long getChannelId() {
        long id;
        synchronized (this.channelIdLock) {
            id = this.channelId;
        }
        return id;
    }

    final int getOrientation() {
        int value;
        synchronized (this.orientationLock) {
            value = this.orientation;
        }
        return value;
    }

    final boolean isAutoRotate() {
        boolean enabled;
        synchronized (this.autoRotateLock) {
            enabled = this.autoRotate;
        }
        return enabled;
    }

    /**
     * Read by onPacketReceived to choose the unpacker, and by registerCodec.
     */
    final int getProtocolVersion() {
        int version;
        synchronized (this.protocolVersionLock) {
            version = this.protocolVersion;
        }
        return version;
    }

    /**
     * A second call logs and returns because handler is already null. The decode task is flagged
     * and the handler cleared under workerLock, so no further posts reach the thread.
     * WorkerStopTask goes to the front of the queue, and the caller blocks on the latch before
     * quitting the thread, so native teardown finishes before the looper stops.
     */
    final void stopWorker() {
        CountDownLatch countDownLatch = new CountDownLatch(1);
        HandlerThread thread;
        synchronized (this.workerLock) {
            if (this.handler == null) {
                OrcTrace.info(this.tag, this.channelId, "worker is already stopped");
                return;
            }
            thread = this.workerThread;
            this.decodeTask.stopped.set(true);
            this.handler.postAtFrontOfQueue(new WorkerStopTask(this, countDownLatch));
            this.handler = null;
        }
        synchronized (this.codecLock) {
            // The next worker start must register a codec again.
            this.needCodecRefresh = true;
        }
        LatchWaiter.await(countDownLatch);
        thread.quit();
        OrcTrace.info(this.tag, getChannelId(), "stop worker");
    }

    @Override
    public final void setProtocolVersion(int version) {
        OrcTrace.info(this.tag, getChannelId(), "set protocol ver -> " + version);
        synchronized (this.protocolVersionLock) {
            this.protocolVersion = version;
        }
    }

    @Override
    public final boolean isReceiving() {
        boolean enabled;
        synchronized (this.receivingLock) {
            enabled = this.receiving;
        }
        return enabled;
    }

    /**
     * Runs on the caller's thread. Packets are dropped unless receiving is on, and each one
     * updates lastActiveTime before unpacking, so the watchdog sees activity even from packets
     * that fail to unpack.
     */
    @Override
    public final void onPacketReceived(int sequence, byte[] data, int length) {
        if (isReceiving()) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            this.lastActiveTime.set(elapsedRealtime);
            EncodedFrame encodedFrame = (EncodedFrame) this.frameQueue.obtain(Integer.valueOf(length));
            VideoPacket.VideoPacketUnpacker videoPacketUnpacker = this.unpacker;
            int unpacked;
            // Versions other than 0, 1 and 2 yield -1, so the frame is recycled.
            switch (getProtocolVersion()) {
                case 0:
                    unpacked = videoPacketUnpacker.unpackVersion0(data, length, encodedFrame);
                    break;
                case 1:
                    unpacked = videoPacketUnpacker.unpackVersion1(data, length, encodedFrame);
                    break;
                case 2:
                    unpacked = videoPacketUnpacker.unpackVersion2(data, length, encodedFrame);
                    break;
                default:
                    unpacked = -1;
                    break;
            }
            if (unpacked > 0) {
                encodedFrame.sequence = (long) sequence;
                encodedFrame.receiveTime = elapsedRealtime;
                if (getProtocolVersion() <= 0) {
                    // NAL unit type 1 (non-IDR slice) marks a delta frame
                    encodedFrame.frameType = (data[24] & 31) == 1 ? (byte) 0 : (byte) 1;
                }
                encodedFrame.keyFrame = encodedFrame.frameType == (byte) 1;
                // With a view set and no worker, this packet starts one: the thread, handler and
                // decode task are created under workerLock, and WorkerStartTask goes to the front
                // of the queue.
                synchronized (this.surfaceLock) {
                    if (this.surfaceView != null) {
                        CountDownLatch countDownLatch = new CountDownLatch(1);
                        boolean started = false;
                        synchronized (this.workerLock) {
                            if (this.handler == null) {
                                this.workerThread = new HandlerThread("receiver_" + workerCount.getAndAdd(1), -8);
                                this.workerThread.start();
                                this.handler = new Handler(this.workerThread.getLooper());
                                this.decodeTask = new FrameDecodeTask(this);
                                this.handler.postAtFrontOfQueue(new WorkerStartTask(this, countDownLatch));
                                started = true;
                            }
                        }
                        if (started) {
                            countDownLatch.countDown();
                            // Frames buffered before the worker existed are cleared; the current
                            // frame is pushed after this, so it survives.
                            this.jitterBuffer.clear();
                            synchronized (this.workerLock) {
                                if (this.handler != null) {
                                    // Decoding begins 10 ms later and the first watchdog check 30
                                    // s later.
                                    this.handler.postDelayed(this.decodeTask, 10);
                                    this.handler.postDelayed(this.watchdogTask, 30000);
                                }
                            }
                            OrcTrace.info(this.tag, getChannelId(), "start worker");
                        }
                    }
                }
                // Frames are buffered even with no view or worker, and a later worker start clears
                // them.
                this.jitterBuffer.push(encodedFrame);
                if (this.jitterBuffer.hasDiscarded()) {
                    this.frameQueue.recycle(this.jitterBuffer.takeDiscarded());
                }
            } else {
                this.frameQueue.recycle(encodedFrame);
            }
        }
    }

    /**
     * Native observer callbacks like this one are posted to the worker so the callback runs there;
     * they are dropped when no worker runs.
     */
    @Override
    public final void onSizeChanged(int width, int height, int rotation) {
        synchronized (this.workerLock) {
            if (this.handler != null) {
                this.handler.post(new SizeChangeTask(this, width, height, rotation));
            }
        }
    }

    @Override
    public final void onEvent(long value, boolean success, String message) {
        synchronized (this.workerLock) {
            if (this.handler != null) {
                this.handler.post(new EventNotifyTask(this, value, success, message));
            }
        }
    }

    @Override
    public final void notifyStateChanged() {
        synchronized (this.workerLock) {
            if (this.handler != null) {
                this.handler.post(new StateNotifyTask(this));
            }
        }
    }

    /**
     * Only flags the refresh; the decode task re-registers on the next key frame.
     */
    @Override
    public final void refreshCodec() {
        OrcTrace.info(this.tag, getChannelId(), "refresh video codec");
        synchronized (this.codecLock) {
            this.needCodecRefresh = true;
        }
    }

    @Override
    public final void onRotationChanged(int rotation) {
        synchronized (this.workerLock) {
            if (this.handler != null) {
                this.handler.post(new RotationNotifyTask(this, rotation));
            }
        }
    }

    /**
     * Stops the worker before turning receiving off, so the stopWorker call inside enableReceiving
     * finds it already stopped.
     */
    @Override
    public final void dispose() {
        stopWorker();
        enableReceiving(false);
        enableRendering(false);
        synchronized (this.surfaceLock) {
            if (this.surfaceView != null) {
                this.surfaceView.release();
                this.surfaceView = null;
            }
        }
        this.jitterBuffer.clear();
        if (this.eglBase != null) {
            this.eglBase.release();
            this.eglBase = null;
        }
        OrcTrace.info(this.tag, getChannelId(), "dispose receiver");
    }

    /**
     * Turning receiving off also stops the worker; turning it on does not start one, since the
     * next packet with a view set does that.
     */
    @Override
    public final void enableReceiving(boolean enabled) {
        OrcTrace.info(this.tag, getChannelId(), "enableReceiving ->" + enabled);
        synchronized (this.receivingLock) {
            this.receiving = enabled;
        }
        if (!enabled) {
            stopWorker();
        }
    }

    /**
     * Returns false only when a new view can't be attached to this channel. Passing null releases
     * the current view. A view that is already attached throws, unless it is this channel's
     * current view, in which case only mirror and scaling change and the renderer stays.
     */
    @Override
    public final boolean setRender(SurfaceViewRender surfaceViewRender, boolean mirror, int scalingType) {
        synchronized (this.surfaceLock) {
            if (surfaceViewRender == null || !surfaceViewRender.attached()) {
                if (surfaceViewRender != null) {
                    if (surfaceViewRender.tryAttachId(getChannelId())) {
                        surfaceViewRender.init(this.eglContext, this);
                        surfaceViewRender.setMirror(mirror);
                        surfaceViewRender.setScalingType(DisplayUtil.toScalingType(scalingType));
                        if (this.surfaceView != null) {
                            this.surfaceView.release();
                            this.surfaceView = null;
                        }
                        this.surfaceView = surfaceViewRender;
                        this.surfaceView.requestLayout();
                    } else {
                        OrcTrace.warn(this.tag, getChannelId(), "try attach id error");
                        return false;
                    }
                } else if (this.surfaceView != null) {
                    this.surfaceView.release();
                    this.surfaceView = null;
                }
            } else if (this.surfaceView == null) {
                throw new RuntimeException("the canvas already attached a user");
            } else if (surfaceViewRender.attachedId() != getChannelId()) {
                throw new RuntimeException("A render already exists");
            } else {
                this.surfaceView.setMirror(mirror);
                this.surfaceView.setScalingType(DisplayUtil.toScalingType(scalingType));
                this.surfaceView.requestLayout();
                return true;
            }
        }
        // When the view changed and a worker runs, the renderer is swapped on the worker thread
        // ahead of queued tasks and this call waits for it; with no worker, WorkerStartTask builds
        // the renderer later.
        CountDownLatch countDownLatch = new CountDownLatch(1);
        synchronized (this.workerLock) {
            if (this.handler == null) {
                return true;
            }
            this.handler.postAtFrontOfQueue(new RendererSwapTask(this, countDownLatch));
        }
        LatchWaiter.await(countDownLatch);
        return true;
    }

    @Override
    public final void setFormat(int format) {
        OrcTrace.info(this.tag, getChannelId(), "set format -> " + format);
        // The refresh flag is raised only when the format actually changes.
        synchronized (this.codecLock) {
            if (this.format != format) {
                this.format = format;
                this.needCodecRefresh = true;
            }
        }
    }

    @Override
    public final void enableRendering(boolean enabled) {
        OrcTrace.info(this.tag, getChannelId(), "enableRending ->" + enabled);
        synchronized (this.renderingLock) {
            this.rendering = enabled;
        }
    }

    /**
     * Returns true only when a render task was posted to run 10 ms later; returns false when not
     * receiving, not rendering, or with no worker.
     */
    @Override
    public final boolean requestRender() {
        if (isReceiving() && isRendering()) {
            synchronized (this.workerLock) {
                if (this.handler != null && this.handler.postDelayed(new FrameRenderTask(this), 10)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Read by FrameDecodeTask when computing the rotation of auto-rotated frames.
     */
    @Override
    public final void setDeviceOrientation(int orientation) {
        OrcTrace.info(this.tag, getChannelId(), "setDeviceOrientation ->" + orientation);
        synchronized (this.orientationLock) {
            this.orientation = orientation;
        }
    }

    public final boolean isRendering() {
        boolean enabled;
        synchronized (this.renderingLock) {
            enabled = this.rendering;
        }
        return enabled;
    }

    /**
     * When off, FrameDecodeTask renders frames with rotation 0.
     */
    @Override
    public final void setAutoRotate(boolean enabled) {
        OrcTrace.info(this.tag, getChannelId(), "set video auto rotate");
        synchronized (this.autoRotateLock) {
            this.autoRotate = enabled;
        }
    }
}
