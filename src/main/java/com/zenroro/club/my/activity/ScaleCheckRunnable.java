package com.zenroro.club.my.activity;

import java.util.concurrent.CountDownLatch;

/**
 * Centres the image if it is still unzoomed, then releases the thread waiting in CropUpdateTask.
 */
class ScaleCheckRunnable implements Runnable {
    final CropUpdateTask parent;
    final CountDownLatch latch;

    ScaleCheckRunnable(CropUpdateTask parent, CountDownLatch latch) {
        this.parent = parent;
        this.latch = latch;
    }

    @Override
    public void run() {
        // A scale of exactly 1.0 means the user has not zoomed, so the image is recentred.
        if (parent.activity.imageView.getScale() == 1.0F) {
            parent.activity.imageView.center();
        }
        // Counts down whether or not centring happened, so the waiting thread always resumes.
        this.latch.countDown();
    }
}
