package com.zenroro.club.media.gpu.encoder;

import android.media.MediaCodec;
import android.media.MediaFormat;

import com.zalrador.aka.ffmpeg.StartVideo;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Takes the encoded output of MediaPipeline (H.264) and AudioCapture (AAC) and hands each frame
 * to the stream pusher. The codec-config buffers (SPS/PPS, AudioSpecificConfig) are sent like any
 * frame; the pusher keeps them for its stream headers. FileMediaWriter writes to an mp4 instead.
 */
public class PushMediaWriter {

    protected volatile boolean started;

    public PushMediaWriter() {
    }

    public void prepare() throws IOException {
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    /** Called once per track when its encoder reports its output format. */
    public void addTrack(MediaFormat format, boolean video) {
    }

    /** Called when audio capture fails; the stream goes on with video alone. */
    public void onAudioUnavailable() {
    }

    /**
     * Writes one encoded buffer. Returns false when the frame was dropped (writer not started,
     * empty buffer, or the pusher refused it).
     */
    public boolean writeSample(boolean video, ByteBuffer buffer, MediaCodec.BufferInfo info) {
        if (!started || info.size <= 0) {
            return false;
        }
        byte[] data = new byte[info.size];
        buffer.position(info.offset);
        buffer.limit(info.offset + info.size);
        buffer.get(data);
        return video ? StartVideo.getInstance().pushVideoH264(data, data.length)
                : StartVideo.getInstance().pushaudioAAC(data, data.length);
    }
}
