package com.zenroro.club.media.gpu.encoder;

/**
 * One encoded access unit: H.264 NAL data for video, an AAC frame for audio.
 */
public class MediaFrame {
    public final byte[] data;
    public final long presentationTimeUs;
    /** MediaCodec.BufferInfo flags (key frame, codec config, end of stream). */
    public final int flags;
    public final boolean video;

    public MediaFrame(byte[] data, long presentationTimeUs, int flags, boolean video) {
        this.data = data;
        this.presentationTimeUs = presentationTimeUs;
        this.flags = flags;
        this.video = video;
    }
}
