/*
 * Loops twelve offline images on the layout's offlineBg view. start posts the shared frame
 * runnable once and it then reposts itself every 150 ms; stop removes it from the view's queue.
 * stop leaves frameIndex as it is, so a restart resumes at the frame where it halted.
 */
package com.zenroro.club.live.view;

import com.zenroro.club.R;

class OfflineImageAnimator{
    final LiveMasterLayout layout;
    int[] offlineImages;
    int frameIndex;
    Runnable frameRunnable;

    OfflineImageAnimator(LiveMasterLayout layout){
        this.layout = layout;
        offlineImages = new int[]{
                R.drawable.offline1,
                R.drawable.offline2,
                R.drawable.offline3,
                R.drawable.offline4,
                R.drawable.offline5,
                R.drawable.offline6,
                R.drawable.offline7,
                R.drawable.offline8,
                R.drawable.offline9,
                R.drawable.offline10,
                R.drawable.offline11,
                R.drawable.offline12};
        frameIndex = 0;
        frameRunnable = new OfflineFrameRunnable(this);
    }

    public void start() {
        layout.offlineBg.post(frameRunnable);
    }

    public void stop() {
        layout.offlineBg.removeCallbacks(frameRunnable);
    }
}
