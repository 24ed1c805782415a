/*
 * Runnable that rebuilds the local renderer under renderLock. It detaches the native renderer and
 * disposes any existing VideoRenderer. When a surface is set, it wraps that surface in a new
 * VideoRenderer and attaches its native handle; otherwise no renderer remains attached.
 */
package com.netease.nrtc.video2.sender;

import com.netease.nrtc.video2.render2.VideoRenderer;

final class VideoSender$7
implements Runnable {
    final VideoSender owner;

    VideoSender$7(VideoSender videoSender) {
        this.owner = videoSender;
    }

    @Override
    public final void run() {
        synchronized (this.owner.renderLock) {
            this.owner.videoNative.setRenderer(0L);
            if (this.owner.renderer != null) {
                this.owner.renderer.dispose();
                this.owner.renderer = null;
            }
            if (this.owner.surfaceRender != null) {
                this.owner.renderer = new VideoRenderer(this.owner.surfaceRender);
                this.owner.videoNative.setRenderer(this.owner.renderer.nativeRenderer);
            }
            return;
        }
    }
}
