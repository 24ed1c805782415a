package com.zenroro.club.media.gpu.encoder;

/**
 * Encoder events from MediaPipeline and AudioCapture.
 */
public interface MediaListener {
    void onStarted();

    void onFrameEncoded(MediaFrame frame);

    void onFrameDropped(MediaFrame frame);
}
