package com.zenroro.club.live.view;

class ShowTimerTask implements Runnable {
    ShowTimerTask(GiftbannerViewItemLayout layout) {
        this.layout = layout;
    }

    public int getDelay() {
        return delay;
    }

    private int delay;

    final GiftbannerViewItemLayout layout;

    public void run() {
        layout.hide(layout.showRunnable);
    }
}
