package com.zenroro.club.media.gpu.encoder;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Record mode: muxes the video and audio tracks into an mp4 file. The muxer starts once both
 * tracks are known, or the video track alone when audio capture fails; samples before that are
 * dropped.
 */
public class FileMediaWriter extends PushMediaWriter {

    private final String path;
    private MediaMuxer muxer;
    private int videoTrack = -1;
    private int audioTrack = -1;
    private boolean muxing;
    private boolean audioUnavailable;

    public FileMediaWriter(String path) {
        this.path = path;
    }

    @Override
    public void prepare() throws IOException {
        muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
    }

    @Override
    public synchronized void addTrack(MediaFormat format, boolean video) {
        if (muxer == null || muxing) {
            return;
        }
        if (video) {
            videoTrack = muxer.addTrack(format);
        } else {
            audioTrack = muxer.addTrack(format);
        }
        if (videoTrack >= 0 && (audioTrack >= 0 || audioUnavailable)) {
            muxer.start();
            muxing = true;
        }
    }

    @Override
    public synchronized void onAudioUnavailable() {
        audioUnavailable = true;
        if (muxer != null && !muxing && videoTrack >= 0) {
            muxer.start();
            muxing = true;
        }
    }

    @Override
    public synchronized boolean writeSample(boolean video, ByteBuffer buffer, MediaCodec.BufferInfo info) {
        if (!started || !muxing || info.size <= 0
                || (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
            return false;
        }
        buffer.position(info.offset);
        buffer.limit(info.offset + info.size);
        muxer.writeSampleData(video ? videoTrack : audioTrack, buffer, info);
        return true;
    }

    @Override
    public synchronized void stop() {
        super.stop();
        if (muxer != null) {
            try {
                if (muxing) {
                    muxer.stop();
                }
                muxer.release();
            } catch (IllegalStateException e) {
                // Stopping a muxer that received no samples throws; the file is just empty.
            }
            muxer = null;
            muxing = false;
        }
    }
}
