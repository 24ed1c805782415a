/*
 * Listener handed to MediaPipeline and AudioCapture whose callbacks all do nothing, so start,
 * encoded-frame and dropped-frame events are ignored.
 */
package com.zenroro.club.gpu.filter;

import com.zenroro.club.media.gpu.encoder.MediaFrame;
import com.zenroro.club.media.gpu.encoder.MediaListener;

class EmptyMediaListener implements MediaListener {
    final CameraRenderer renderer;

    EmptyMediaListener(CameraRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onFrameEncoded(MediaFrame mediaFrame) {
    }

    @Override
    public void onFrameDropped(MediaFrame mediaFrame) {
    }
}
