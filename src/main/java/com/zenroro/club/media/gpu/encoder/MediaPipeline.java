/*
 * Configures an H.264 encoder that takes frames from an input Surface at 20 fps with a key frame
 * every 2 seconds, its bit rate set from the frame size and mode. The constructor either starts
 * the encoder or releases it and throws IOException. Frames are drawn into getInputSurface, then
 * drainEncoder polls without blocking, registers the video track on a format change, and copies
 * each output buffer to the writer, reporting written or dropped frames to the listener. release
 * stops and frees the encoder and surface, and the started flag keeps drainEncoder from touching a
 * released encoder.
 */
package com.zenroro.club.media.gpu.encoder;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * H.264 video encoder fed through an input Surface (CameraRenderer draws each frame into it);
 * drainEncoder moves the encoded output to the writer.
 */
public class MediaPipeline {

    private static final String MIME_TYPE = "video/avc";
    private static final int FRAME_RATE = 20;
    /**
     * In seconds between key frames.
     */
    private static final int I_FRAME_INTERVAL = 2;

    private final PushMediaWriter writer;
    private final MediaListener listener;
    private final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    private MediaCodec encoder;
    private Surface inputSurface;
    private boolean started;

    public MediaPipeline(PushMediaWriter writer, MediaListener listener, int width, int height,
            MediaMode mode) throws IOException {
        this.writer = writer;
        this.listener = listener;
        MediaFormat format = MediaFormat.createVideoFormat(MIME_TYPE, width, height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        // About 0.2 bits per pixel at 20 fps; recording keeps a higher rate than the live push.
        int bitRate = mode == MediaMode.MEDIA_RECORD ? width * height * 8 : width * height * 4;
        // For 1280x720, recording gives 921600 * 8 = 7372800 bps and pushing gives 921600 * 4 =
        // 3686400 bps.
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, I_FRAME_INTERVAL);
        try {
            encoder = MediaCodec.createEncoderByType(MIME_TYPE);
            encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            // The input surface must be created after configure and before start.
            inputSurface = encoder.createInputSurface();
            encoder.start();
            started = true;
        } catch (RuntimeException e) {
            // Frees whatever was created; started is still false, so stop is skipped.
            release();
            throw new IOException("video encoder unavailable", e);
        }
        if (listener != null) {
            listener.onStarted();
        }
    }

    public Surface getInputSurface() {
        return inputSurface;
    }

    /**
     * Moves every encoded buffer that is ready to the writer, without waiting for more.
     */
    public void drainEncoder() {
        // Returns at once after release or a failed start.
        if (!started) {
            return;
        }
        while (true) {
            // Timeout 0 returns immediately, so a frame with no output ready costs nothing.
            int index = encoder.dequeueOutputBuffer(bufferInfo, 0);
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                return;
            } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // true marks this as the video track.
                writer.addTrack(encoder.getOutputFormat(), true);
            } else if (index >= 0) {
                ByteBuffer data = encoder.getOutputBuffer(index);
                // Empty buffers skip the writer and listener but are still released below.
                if (data != null && bufferInfo.size > 0) {
                    byte[] copy = new byte[bufferInfo.size];
                    data.position(bufferInfo.offset);
                    data.get(copy, 0, bufferInfo.size);
                    MediaFrame frame = new MediaFrame(copy, bufferInfo.presentationTimeUs, bufferInfo.flags, true);
                    boolean written = writer.writeSample(true, ByteBuffer.wrap(copy), copyInfo(bufferInfo));
                    if (listener != null) {
                        if (written) {
                            listener.onFrameEncoded(frame);
                        } else {
                            listener.onFrameDropped(frame);
                        }
                    }
                }
                encoder.releaseOutputBuffer(index, false);
                // End of stream means no more output will come, so draining stops.
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    return;
                }
            }
        }
    }

    /**
     * Offset 0 because the copy holds only the payload; flags are kept so writers still see
     * codec-config and key-frame marks.
     */
    private static MediaCodec.BufferInfo copyInfo(MediaCodec.BufferInfo info) {
        MediaCodec.BufferInfo copy = new MediaCodec.BufferInfo();
        copy.set(0, info.size, info.presentationTimeUs, info.flags);
        return copy;
    }

    public void release() {
        if (encoder != null) {
            try {
                if (started) {
                    encoder.stop();
                }
            } catch (IllegalStateException ignored) {
            }
            encoder.release();
            encoder = null;
        }
        started = false;
        // The surface is released after the encoder that consumes it.
        if (inputSurface != null) {
            inputSurface.release();
            inputSurface = null;
        }
    }
}
