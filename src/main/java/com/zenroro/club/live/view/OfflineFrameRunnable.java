/*
 * Shows the animator's current offline frame, advances the index with a wrap back to 0 after frame
 * 11, and reposts the animator's frame runnable 150 ms later, so the twelve frames loop until
 * stopped.
 */
package com.zenroro.club.live.view;

class OfflineFrameRunnable implements Runnable{
    final OfflineImageAnimator animator;

    OfflineFrameRunnable(OfflineImageAnimator animator){
        this.animator = animator;
    }

    @Override
    public void run() {
        animator.layout.offlineBg.setImageDrawable(animator.layout.context.getResources().getDrawable(animator.offlineImages[animator.frameIndex]));
        animator.frameIndex++;
        if(animator.frameIndex > 11){
            animator.frameIndex = 0;
        }
        animator.layout.offlineBg.postDelayed(animator.frameRunnable, 150);
    }
}
