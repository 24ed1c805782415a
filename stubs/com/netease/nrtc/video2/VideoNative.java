/* Stand-in for the bundled RTC SDK's native video engine (com.netease.nrtc.video2.VideoNative): there is no native codec on this
 * host, so this plain stand-in keeps the settings it is given, decodes and encodes nothing, and answers as an idle engine. */
package com.netease.nrtc.video2;

import com.netease.nrtc.video2.gl.EglBase;

import java.nio.ByteBuffer;

public class VideoNative {
    private static long nextHandle = 1;

    public long nativeHandle;
    public long handle;
    public long renderer;
    public int bitrate;
    public int framerate;
    public long timestamp;
    public int maxEncodeSize;
    public VideoObserver observer;
    public SenderBridge senderBridge;
    public FrameSender frameSender;
    public boolean receiving;

    private static synchronized long newHandle() {
        return nextHandle++;
    }

    public void create() {
        nativeHandle = handle = newHandle();
    }

    public void destroy() {
        nativeHandle = handle = 0;
    }

    public void init() {
        create();
    }

    public void init(FrameSender frameSender) {
        this.frameSender = frameSender;
        create();
    }

    public void release() {
        destroy();
    }

    public void reset() {
        renderer = 0;
    }

    public void requestRender() {
    }

    public void setRenderer(long renderer) {
        this.renderer = renderer;
    }

    public void setObserver(VideoObserver observer) {
        this.observer = observer;
    }

    public void setSenderBridge(SenderBridge bridge) {
        this.senderBridge = bridge;
    }

    public int registerReceiveCodec(long handle, int type, int width, int height) {
        receiving = true;
        return 0;
    }

    /** Accepts the frame; nothing is drawn on this host. */
    public int onRemoteFrameRending2(long handle, ByteBuffer data, int length, boolean keyFrame, int width, int height, int rotation) {
        return 0;
    }

    public void setVideoHwAcceleration(long handle, EglBase.Context context) {
    }

    /** -1 error, 0 nothing encoded, above 0 the encoded size */
    public int encodeFrame(long handle, int slot, int width, int height, int rotation, boolean mirror, long timestamp) {
        return 0;
    }

    public void requestKeyFrame(long handle) {
    }

    public void setBitrate(long handle, int bitrate) {
        this.bitrate = bitrate;
    }

    public void setTimestamp(long handle, long timestamp) {
        this.timestamp = timestamp;
    }

    public void setVideoInfo(long handle, boolean enabled, String info) {
    }

    public void encodeRawData(long handle, boolean enabled) {
    }

    public void requestFlush(long handle) {
    }

    public void setMaxEncodeSize(long handle, int size) {
        this.maxEncodeSize = size;
    }

    public void stopRawDataSend(long handle) {
    }

    public void stopReceive(long handle) {
        receiving = false;
    }

    public void endRpcThread(long handle) {
    }

    public void onDestroy(long handle) {
    }

    public void requestStartRawDataSendThread(long handle) {
    }

    public void setFramerate(long handle, int fps) {
        this.framerate = fps;
    }

    public int registerSendCodec(long handle, int codec, int width, int height, int fps, int bitrate, int maxBitrate, int level, String params) {
        this.framerate = fps;
        this.bitrate = bitrate;
        return 0;
    }

    public void setRecTransport(long handle, long transport) {
    }

    public int onFrameCaptured(long handle, byte[] data, int length, int format, int width, int height, int rotation, int targetWidth, int targetHeight) {
        return 0;
    }

    public void encodeCaptureFrame(long handle, long timestamp, int orientation, boolean mirror) {
    }

    public void renderCaptureFrame(long handle, int rotation, boolean mirror) {
    }

    public void registerSender(long handle, SenderListener sender) {
    }
}
