package com.zenroro.club.my.activity;

import java.util.concurrent.CountDownLatch;

/**
 * Centres the image on the handler thread, waits for that to finish, and then posts the crop-box
 * setup.
 */
class CropUpdateTask implements Runnable {
    final CropImageActivity activity;

    CropUpdateTask(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // This must run off the thread of activity.handler, or await blocks the very thread that
        // has to count the latch down.
        CountDownLatch countDownLatch = new CountDownLatch(1);
        activity.handler.post(new ScaleCheckRunnable(this, countDownLatch));
        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            // An interrupt while waiting is rethrown unchecked, and the crop box is then not
            // posted.
            throw new RuntimeException(e);
        }
        new CropRectHelper(activity).postUpdate();
    }
}
