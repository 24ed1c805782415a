/*
 * Steps a HeadFireImage through its resIds frames. On the last frame, if a listener is set, it
 * calls onComplete and stop. The index then wraps, and the frame runnable is posted again after
 * delay only while running is still true.
 */
package com.zenroro.club.live.view;

class HeadFireFrameTask implements Runnable {

    final HeadFireImage view;

    HeadFireFrameTask(HeadFireImage view) {
        this.view = view;
    }

    public void run() {
        view.setImageResource(view.resIds[view.frameIndex]);
        if (view.frameIndex == view.resIds.length - 1
                && view.listener != null) {
            view.listener
                    .onComplete();
            view.stop();
        }
        // The wrap still runs after stop, so a later restart begins at frame 0.
        view.frameIndex = (view.frameIndex + 1) % view.resIds.length;
        if (view.running) {
            view.handler.postDelayed(view.frameRunnable, view.delay);
        }
    }
}
