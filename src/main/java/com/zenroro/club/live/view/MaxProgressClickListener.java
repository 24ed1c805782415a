package com.zenroro.club.live.view;

import android.view.View;

/**
 * Tap on the combo bar: sends the pending gift again and restarts the countdown.
 */
class MaxProgressClickListener implements View.OnClickListener {
    final LiveMasterLayout layout;

    MaxProgressClickListener(LiveMasterLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (layout.flowerDialog != null && layout.flowerDialog.sendPendingGift()) {
            layout.handler.removeCallbacks(layout.giftCountdownRunnable);
            layout.giftCountdownRunnable.setRemaining(layout.giftProgressBar.getMax());
            layout.giftProgressBar.setProgress(layout.giftProgressBar.getMax());
            layout.handler.post(layout.giftCountdownRunnable);
        }
    }
}
