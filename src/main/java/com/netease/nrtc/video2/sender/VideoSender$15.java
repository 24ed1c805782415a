/*
 * Camera callback that hands each camera event to the sender's post method as a Runnable, so the
 * callback is delivered where post runs tasks rather than on the camera's calling thread.
 */
package com.netease.nrtc.video2.sender;

import com.netease.nrtc.video2.capture.CameraCallback;

final class VideoSender$15
implements CameraCallback {
    final VideoSender owner;

    VideoSender$15(VideoSender videoSender) {
        this.owner = videoSender;
    }

    @Override
    public final void onCameraOpenSuccess() {
        this.owner.post(new VideoSender$15$4(this));
    }

    @Override
    public final void onCameraOpening(int openingState) {
        synchronized (this.owner.codecLock) {
            // The opening state is stored under codecLock right away, before posting, so readers
            // of cameraOpeningState see it even if the posted report runs later.
            this.owner.cameraOpeningState = openingState;
        }
        this.owner.post(new VideoSender$15$3(this, openingState));
    }

    @Override
    public final void onCameraError(String message) {
        this.owner.post(new VideoSender$15$1(this, message));
    }

    @Override
    public final void onCameraClosed() {
        this.owner.post(new VideoSender$15$5(this));
    }

    @Override
    public final void onCameraFreezed(String message) {
        this.owner.post(new VideoSender$15$2(this, message));
    }
}
