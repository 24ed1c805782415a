/*
 * Counts the gift progress bar down from its maximum in steps of 30, one step every 30 ms on the
 * layout's handler. At zero or below it stops the ticks, empties and hides the progress area,
 * queues the thumbs-up reveal on glSurfaceView and clears the flower dialog's pending state.
 */
package com.zenroro.club.live.view;

import android.view.View;

import org.cocos2dx.lib.Cocos2dxRenderer;

class CountdownRunnable implements Runnable {
    final LiveMasterLayout layout;
    private int remaining;

    CountdownRunnable(LiveMasterLayout layout) {
        this.layout = layout;
        this.remaining = layout.giftProgressBar.getMax();
    }

    @Override
    public void run() {
        int step = 30;
        // With a maximum of 1000 the bar shows 1000, 970, and so on down to 10; the next run sees
        // -20 and takes the finishing branch.
        if(remaining > 0){
            layout.giftProgressBar.setProgress(remaining);
            remaining -= step;
            // Reschedules the shared layout.giftCountdownRunnable rather than this object.
            layout.handler.postDelayed(layout.giftCountdownRunnable, (long)step);
        }else {
            layout.handler.removeCallbacks(layout.giftCountdownRunnable);
            layout.giftProgressBar.setProgress(0);
            layout.giftProgressLayout.setVisibility(View.INVISIBLE);
            layout.glSurfaceView.queueEvent(ThumbupShowRunnable.getInstance());
            layout.flowerDialog.clearPending();
        }
    }

    /**
     * 显示点赞按钮
     */
    static void showThumbupButton(){
        Cocos2dxRenderer.nativeSetThumbupBtnVisible(true);
    }

    public void setRemaining(int rem) {
        this.remaining = rem;
    }
}
