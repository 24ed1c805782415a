package com.zenroro.club.live.view;

class ShowTimerTask implements Runnable {
    ShowTimerTask(GiftbannerViewItemLayout layout) {
        this.layout = layout;
    }

    public int getDelay() {
        return delay;
    }

    // How long a banner stays up once its number has rolled.
    private int delay = 3000;

    final GiftbannerViewItemLayout layout;

    public void run() {
        layout.hideWithAnimation(layout.showRunnable);
    }
}
